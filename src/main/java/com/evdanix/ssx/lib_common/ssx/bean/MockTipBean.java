package com.evdanix.ssx.lib_common.ssx.bean;

/** The pop-ups announcing a mock exam and a score estimate (either may be absent). */
public class MockTipBean {

    private MockTipDetail mock;
    private MockTipDetail estimate;

    public MockTipDetail getMock() { return mock; }
    public MockTipDetail getEstimate() { return estimate; }

    public static class MockTipDetail {
        private int id;
        private String popUpsUrl;

        public int getId() { return id; }
        public String getPopUpsUrl() { return popUpsUrl; }
    }
}
