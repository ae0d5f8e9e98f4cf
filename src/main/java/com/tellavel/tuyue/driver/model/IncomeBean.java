package com.tellavel.tuyue.driver.model;

/**
 * One row of the driver's income list (transfer_in_record): what was paid in, why and when.
 */
public class IncomeBean {
    private double money;
    private String remark;
    private String create_date;

    public double getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_date() {
        return create_date;
    }
}
