package com.evdanix.ssx.lib_common.ssx.bean;

/** Whether the sku's home shows the mock-exam (mock, mockLimit) and score-estimate (estimate) entrances; 1 means shown. */
public class MockConfig {

    private int mock;
    private int mockLimit;
    private int estimate;


    public int getMock() {
        return mock;
    }

    public void setMock(int mock) {
        this.mock = mock;
    }

    public int getMockLimit() {
        return mockLimit;
    }

    public void setMockLimit(int mockLimit) {
        this.mockLimit = mockLimit;
    }

    public int getEstimate() {
        return estimate;
    }

    public void setEstimate(int estimate) {
        this.estimate = estimate;
    }
}
