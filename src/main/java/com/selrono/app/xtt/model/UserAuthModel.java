/*
 * Holds a user's id and integer state codes for face, house, vehicle and education, with the house
 * city and the vehicle brand as text. The ints start at 0 and the strings start null, and this
 * class never interprets the codes.
 */
package com.selrono.app.xtt.model;

public class UserAuthModel {
    private long userId;
    private int faceState;
    private int houseState;
    private int vehicleState;
    private int educationState;
    /**
     * Text details for the house and vehicle entries; both stay null until set.
     */
    private String houseCity;
    private String vehicleBrand;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getFaceState() {
        return faceState;
    }

    public void setFaceState(int faceState) {
        this.faceState = faceState;
    }

    public int getHouseState() {
        return houseState;
    }

    public void setHouseState(int houseState) {
        this.houseState = houseState;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public int getEducationState() {
        return educationState;
    }

    public void setEducationState(int educationState) {
        this.educationState = educationState;
    }

    public String getHouseCity() {
        return houseCity;
    }

    public void setHouseCity(String houseCity) {
        this.houseCity = houseCity;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    /**
     * Lists the id and the four state codes but leaves out houseCity and vehicleBrand, so those
     * two never appear in this text.
     */
    @Override
    public String toString() {
        return "UserAuthModel{" +
                "userId=" + userId +
                ", faceState=" + faceState +
                ", houseState=" + houseState +
                ", vehicleState=" + vehicleState +
                ", educationState=" + educationState +
                '}';
    }
}
