/*
 * Read-only holder for one entry's name, content and sub-file name; with no setters, its fields
 * are filled only from outside by reflection.
 */
package com.example.lingapplication.bean;

/**
 * 残局条目，由 Gson 从 chess/data/<fileName>.json 解析
 */
public class ItemBean {
    private String name;
    private String content;
    private String subFileName;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getSubFileName() {
        return subFileName;
    }
}
