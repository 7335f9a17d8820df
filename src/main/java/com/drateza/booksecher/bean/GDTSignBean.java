/*
 * Read-only holder: no setters or constructors, so values arrive by writing the private fields
 * directly. Every switch is a String, so modes are compared as text.
 */
package com.drateza.booksecher.bean;

/**
 * The backend's switches from /info.json: ad mode, categories, whole-web mode and the promo row.
 */
public class GDTSignBean {

    /**
     * Null when ctrl was absent; callers must check before reading switches.
     */
    private CtrlBean ctrl;

    public CtrlBean getCtrl() {
        return ctrl;
    }

    /**
     * Holds both the mode switches and the promo row's name, info, image and link.
     */
    public static class CtrlBean {
        private String admode;
        private String myurl;
        private String qwmode;
        private String adctrl;
        private String name;
        private String info;
        private String img;
        private String url;

        public String getAdmode() {
            return admode;
        }

        public String getMyurl() {
            return myurl;
        }

        public String getQwmode() {
            return qwmode;
        }

        public String getAdctrl() {
            return adctrl;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
