/*
 * Holds a mock exam's ranking as plain values set only by constructors: the list of everyone's
 * places and the user's own place. The user's entry extends a list entry, so both are read the
 * same way, with a rank number added.
 */
package com.evdanix.qbank.bean.report;

import java.util.List;

/** A mock exam's ranking: everyone's places, best first, and the user's own. */
public class MockRankBean {
    /**
     * Stored as the same list object passed in, so later changes to that list show here.
     */
    private List<AllRankingBean> allRanking;
    private MyRankingBean myRanking;

    public MockRankBean(List<AllRankingBean> allRanking, MyRankingBean myRanking) {
        this.allRanking = allRanking;
        this.myRanking = myRanking;
    }

    public List<AllRankingBean> getAllRanking() { return allRanking; }
    public MyRankingBean getMyRanking() { return myRanking; }

    /** One candidate's place: who, the time taken in seconds, the score and the level badge. */
    public static class AllRankingBean {
        private long userId;
        private String userName;
        private String headUrl;
        private long totalTime;
        /**
         * A double, so fractional scores keep their decimals until NumberFormatUtils formats them
         * for the share row.
         */
        private double score;
        private String levelIcon;

        public AllRankingBean(long userId, String userName, String headUrl, long totalTime, double score, String levelIcon) {
            this.userId = userId;
            this.userName = userName;
            this.headUrl = headUrl;
            this.totalTime = totalTime;
            this.score = score;
            this.levelIcon = levelIcon;
        }

        public long getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getHeadUrl() { return headUrl; }
        public long getTotalTime() { return totalTime; }
        public double getScore() { return score; }
        public String getLevelIcon() { return levelIcon; }
    }

    /** The user's own place, with its rank. */
    public static class MyRankingBean extends AllRankingBean {
        /**
         * List entries carry no rank field, and their place is their list position. The user's own
         * place is this number.
         */
        private int ranking;

        /**
         * ranking comes first, then the same six values as a list entry, passed up unchanged.
         */
        public MyRankingBean(int ranking, long userId, String userName, String headUrl, long totalTime, double score, String levelIcon) {
            super(userId, userName, headUrl, totalTime, score, levelIcon);
            this.ranking = ranking;
        }

        public int getRanking() { return ranking; }
    }
}
