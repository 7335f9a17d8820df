package com.drateza.booksecher.bean;

import java.io.Serializable;

/**
 * A browsable website: its name and the URL of its category list.
 */
public class MyWebsiteFenleiBean implements Serializable {

    private String name;
    private String dataurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataurl() {
        return dataurl;
    }

    public void setDataurl(String dataurl) {
        this.dataurl = dataurl;
    }

}
