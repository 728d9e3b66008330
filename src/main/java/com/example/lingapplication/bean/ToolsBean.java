/*
 * Mutable holder for one collection entry's title, url, image and upVote, each with a plain getter
 * and setter that check nothing.
 */
package com.example.lingapplication.bean;

/**
 * 残局合集条目
 */
public class ToolsBean {
    private String title;
    private String url;
    private int image;
    /**
     * The vote count is stored as text, so nothing here parses or validates it.
     */
    private String upVote;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getUpVote() {
        return upVote;
    }

    public void setUpVote(String upVote) {
        this.upVote = upVote;
    }
}
