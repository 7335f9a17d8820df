package com.drateza.booksecher.contant;

import com.drateza.booksecher.bean.Site;
import com.drateza.booksecher.bean.page.RuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The site list and site rules loaded from the backend at start, kept in memory.
 */
public class GloData {

    private static List<Site> sources = new ArrayList<>();
    private static List<RuleInfo> rules = new ArrayList<>();

    public static List<Site> getSources() {
        return sources;
    }

    public static void setSources(List<Site> sources) {
        GloData.sources = sources == null ? new ArrayList<Site>() : sources;
    }

    public static void setRules(List<RuleInfo> rules) {
        GloData.rules = rules;
    }
}
