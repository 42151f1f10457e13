package com.evdanix.qbank.bean.report;

/**
 * The report of a finished paper: the score (points or per cent correct), how many questions,
 * right answers and knowledge points it had, the time taken in seconds, the ranking among the
 * candidates and the per cent of them beaten, the paper's difficulty and the site-wide average.
 */
public class ReportEntity {
    private double correct;
    private int ranking;
    private int totleNum;
    private int count;
    private int pointCount;
    private long totleTime;
    private double overcome;
    private String difficulty;
    private double avgCorrect;
    private int rightCount;

    public ReportEntity(double correct, int ranking, int totleNum, int count, int pointCount, long totleTime,
                        double overcome, String difficulty, double avgCorrect, int rightCount) {
        this.correct = correct;
        this.ranking = ranking;
        this.totleNum = totleNum;
        this.count = count;
        this.pointCount = pointCount;
        this.totleTime = totleTime;
        this.overcome = overcome;
        this.difficulty = difficulty;
        this.avgCorrect = avgCorrect;
        this.rightCount = rightCount;
    }

    public double getCorrect() { return correct; }
    public int getRanking() { return ranking; }
    public int getTotleNum() { return totleNum; }
    public int getCount() { return count; }
    public int getPointCount() { return pointCount; }
    public long getTotleTime() { return totleTime; }
    public double getOvercome() { return overcome; }
    public String getDifficulty() { return difficulty; }
    public double getAvgCorrect() { return avgCorrect; }
    public int getRightCount() { return rightCount; }
}
