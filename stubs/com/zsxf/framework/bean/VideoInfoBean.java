// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
package com.zsxf.framework.bean;

public class VideoInfoBean {
    private String videoId;
    private String categoryId;
    private String title;
    private String description;
    private String author;
    private String coverImage;
    private String link;
    private String sourceLink;
    private String duration;
    private String upVote;

    public String getVideoId() {
        return videoId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getLink() {
        return link;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getDuration() {
        return duration;
    }

    public String getUpVote() {
        return upVote;
    }
}
