/*
 * Plain data holder for one stored record: a nullable Long key plus three independent name
 * strings, set through the constructors or setters and read back through the getters. DaoSession
 * registers this class with TikuTopicConfigDao, so that DAO is what fills and persists it.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Entity mapped to table "TIKU_TOPIC_CONFIG".
 */
public class TikuTopicConfig {

    /**
     * Boxed Long, so it may be null; no constructor or setter rejects null.
     */
    private Long id;
    private String chapterTestName;
    private String quickTestName;
    private String simulatedTestName;

    public TikuTopicConfig() {
    }

    public TikuTopicConfig(Long id, String chapterTestName, String quickTestName, String simulatedTestName) {
        this.id = id;
        this.chapterTestName = chapterTestName;
        this.quickTestName = quickTestName;
        this.simulatedTestName = simulatedTestName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChapterTestName() {
        return chapterTestName;
    }

    public void setChapterTestName(String chapterTestName) {
        this.chapterTestName = chapterTestName;
    }

    public String getQuickTestName() {
        return quickTestName;
    }

    public void setQuickTestName(String quickTestName) {
        this.quickTestName = quickTestName;
    }

    public String getSimulatedTestName() {
        return simulatedTestName;
    }

    public void setSimulatedTestName(String simulatedTestName) {
        this.simulatedTestName = simulatedTestName;
    }
}
