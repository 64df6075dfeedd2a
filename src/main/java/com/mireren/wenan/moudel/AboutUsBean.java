package com.mireren.wenan.moudel;

/**
 * An item of the about-us grid: its title and the page it opens.
 */
public class AboutUsBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
