/*
 * Holds a user profile (identity, licence, rating, account, status, company and car) as a
 * data-binding BaseObservable. The setters only assign fields and never call
 * notifyPropertyChanged. car_category has no setter or getter and is read only by getCarInfo,
 * which builds one display line from the car fields.
 */
package com.tellavel.tuyue.driver.model;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.utils.CommonUtils;

public class TYUser extends BaseObservable {

    private String id;
    private String avatar;
    private String name;
    private String phone;
    private String id_card;
    private String driving_license_type;
    private String driving_license;
    /**
     * stars and account are doubles and default to 0.0 until set.
     */
    private double stars;
    private double account;
    private int status;
    private String car_num;
    private String model;
    private String company_id;
    private String company_name;
    /**
     * Has no accessor in this class, and only getCarInfo reads it.
     */
    private String car_category;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card() {
        return id_card;
    }

    public void setDriving_license_type(String driving_license_type) {
        this.driving_license_type = driving_license_type;
    }

    public String getDriving_license_type() {
        return driving_license_type;
    }

    public void setDriving_license(String driving_license) {
        this.driving_license = driving_license;
    }

    public String getDriving_license() {
        return driving_license;
    }

    public void setStars(double stars) {
        this.stars = stars;
    }

    public double getStars() {
        return stars;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    public double getAccount() {
        return account;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    /**
     * When car_num is null or empty, returns the car_info label followed by the no_car label.
     * Otherwise it appends car_category, car_num and model separated by single spaces, so "A",
     * "B12" and "C" give the label plus "A B12 C". A null car_category or model appears as the
     * text "null" through string concatenation.
     */
    public String getCarInfo() {
        return TextUtils.isEmpty(car_num) ? CommonUtils.getString(R.string.car_info) + CommonUtils.getString(R.string.no_car) :
                CommonUtils.getString(R.string.car_info) + car_category + " " + car_num + " " + model;
    }

}
