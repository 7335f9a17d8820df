package com.drateza.booksecher.present.splash;

import com.drateza.booksecher.bean.News;
import com.drateza.booksecher.bean.Site;
import com.drateza.booksecher.bean.page.RuleInfo;

import java.util.List;

/**
 * Receives the site list, the site rules and the news the backend sends at start.
 */
public interface SplashView {
    void getSource(List<Site> list);

    void getRule(List<RuleInfo> rules);

    void getNews(List<News> list);
}
