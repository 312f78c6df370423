/*
 * Mutable bean describing one asset record, linked to a person through personId. Every field is a
 * wrapper or a String, so each stays null until set, and the class does no checks of its own.
 */
package com.ralvalor.ecdatasync.model;

public class PersonAsset {
    /**
     * id and personId are Long wrappers. Unboxing a null one into a primitive long throws
     * NullPointerException.
     */
    private Long id;
    private Long personId;
    private String assetIdentify;
    private String deviceName;//设备名称
    private Integer assetType;//设备类型
    private String cardNo;//IC卡卡号
    /**
     * The value is stored as given. Nothing in this class sets or converts it.
     */
    private Long time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public String getAssetIdentify() {
        return assetIdentify;
    }

    public void setAssetIdentify(String assetIdentify) {
        this.assetIdentify = assetIdentify;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getAssetType() {
        return assetType;
    }

    public void setAssetType(Integer assetType) {
        this.assetType = assetType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * String fields are printed inside quotes and numeric ones bare. A null string shows as 'null'
     * in quotes, while a null number shows as plain null.
     */
    @Override
    public String toString() {
        return "PersonAsset{" +
                "id=" + id +
                ", personId=" + personId +
                ", assetIdentify='" + assetIdentify + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", assetType=" + assetType +
                ", cardNo='" + cardNo + '\'' +
                ", time=" + time +
                '}';
    }
}
