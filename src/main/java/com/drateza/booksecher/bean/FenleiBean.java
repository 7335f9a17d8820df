/*
 * Read-only holder: the fields have only getters and the class has no setters or constructors, so
 * values reach it by some route that writes private fields directly. The nested classes also
 * implement Serializable, which Java serialization needs for every reachable object. Without it,
 * serializing a FenleiBean would throw NotSerializableException.
 */
package com.drateza.booksecher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One category group of a website: its name, its categories (each a listing URL with %fenlei for
 * the page number) and the rules that read a listing page.
 */
public class FenleiBean implements Serializable {

    private String name;
    private List<SortArrayBean> sortArray;
    private RulesBean rules;

    public String getName() {
        return name;
    }

    public List<SortArrayBean> getSortArray() {
        return sortArray;
    }

    public RulesBean getRules() {
        return rules;
    }

    /**
     * One category entry; all three values are text, so callers must parse the start page
     * themselves.
     */
    public static class SortArrayBean implements Serializable {
        private String fenleiname;
        private String httpurl;
        private String pagestart;

        public String getFenleiname() {
            return fenleiname;
        }

        public String getHttpurl() {
            return httpurl;
        }

        public String getPagestart() {
            return pagestart;
        }
    }

    /**
     * Holds one rule string per value read from a listing page; this class only stores them.
     */
    public static class RulesBean implements Serializable {
        private String source;
        private String fenleirule;
        private String fbookid;
        private String fpic;
        private String fbookname;
        private String fauthor;
        private String fjieshao;

        public String getSource() {
            return source;
        }

        public String getFenleirule() {
            return fenleirule;
        }

        public String getFbookid() {
            return fbookid;
        }

        public String getFpic() {
            return fpic;
        }

        public String getFbookname() {
            return fbookname;
        }

        public String getFauthor() {
            return fauthor;
        }

        public String getFjieshao() {
            return fjieshao;
        }
    }
}
