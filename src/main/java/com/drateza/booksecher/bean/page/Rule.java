/*
 * Plain holder for four values, with an empty constructor for filling through setters and a full
 * constructor for setting all of them at once; getters and setters pass values through untouched,
 * with no parsing, trimming or checks.
 */
package com.drateza.booksecher.bean.page;

/**
 * The backend's search settings: recommended hosts and the comma-separated hosts whose search hits are dropped.
 */
public class Rule {

    private int version;
    /**
     * Kept as text exactly as received; nothing here parses it into a date.
     */
    private String time;
    private String recommenddomain;
    public String bandomain;

    public Rule() {
    }

    public Rule(int version, String time, String recommenddomain, String bandomain) {
        this.version = version;
        this.time = time;
        this.recommenddomain = recommenddomain;
        this.bandomain = bandomain;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecommenddomain() {
        return recommenddomain;
    }

    public void setRecommenddomain(String recommenddomain) {
        this.recommenddomain = recommenddomain;
    }

    public String getBandomain() {
        return bandomain;
    }

    public void setBandomain(String bandomain) {
        this.bandomain = bandomain;
    }

}
