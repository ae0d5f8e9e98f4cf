package com.tellavel.tuyue.driver.model;

public class PushModel<T> {

    /**
     * id : 推送ID
     * obj_id : 交易ID
     * staff_id : 员工ID
     * user_id : 用户ID
     * type : 推送类型
     * operate_type : 操作类型
     * create_date : 创建时间
     * busiType : 业务类型
     */
    public String id;
    public String obj_id;
    public String staff_id;
    public String user_id;
    public String type;
    public String operate_type;
    public String create_date;
    public String busiType;
    /**
     * Payload of type T. T is erased at runtime, so whatever fills msg must be given the concrete
     * type.
     */
    public T msg;

}
