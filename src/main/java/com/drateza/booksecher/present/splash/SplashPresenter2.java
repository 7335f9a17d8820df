/*
 * Fetches the backend's start data once, stores the site rules and search settings in the
 * database, and hands sites, rules and news to the splash view. Storing comes first, so code the
 * view starts can already read the new rules from BookRepository. A null parse stops everything,
 * and no error handler is set, so a network failure leaves the view uncalled.
 */
package com.drateza.booksecher.present.splash;

import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.News;
import com.drateza.booksecher.bean.Site;
import com.drateza.booksecher.bean.page.Rule;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.google.gson.Gson;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;

import java.util.List;

/**
 * Loads the start data from the backend's /source.json: the novel sites, their scraping rules
 * (stored in the database) with the search settings, and the news.
 */
public class SplashPresenter2 extends BasePresenter<SplashView> {

    /**
     * Gson fills these fields by name, so they must match the response's JSON keys exactly; a
     * missing key leaves its field null.
     */
    static class SourceData {
        List<Site> site;
        List<RuleInfo> rules;
        List<News> news;
        Rule rule;
    }

    public SplashPresenter2(SplashView view) {
        super(view);
    }

    public void getSource() {
        HttpUtil.buildStringRequest("/source.json").callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String response, String responseStr, boolean isFromCache) {
                SourceData data = new Gson().fromJson(response, SourceData.class);
                // Gson returns null for an empty body; then nothing is stored or shown.
                if (data == null) {
                    return;
                }
                // Without a rules list the stored rules and settings are kept, even if `rule` is
                // present.
                if (data.rules != null) {
                    BookRepository.getInstance().saveRules(data.rules, data.rule);
                }
                // Each of the three calls may receive null when its key was absent from the
                // response.
                if (mView != null) {
                    mView.getSource(data.site);
                    mView.getRule(data.rules);
                    mView.getNews(data.news);
                }
            }
        }).getAsync();
    }
}
