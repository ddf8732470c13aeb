/*
 * Names the steps of a registration flow by numeric code, each with a description, and finds codes
 * with a linear scan.
 */
package com.selrono.app.xtt.enums;

/**
 * 注册流程
 */
public enum RegisterProcessType {
    /**
     * Declaration order is not numeric: 12 follows 2, 5 follows 7, and 11 is missing, so values()
     * and ordinal() follow this listed order, not the codes.
     */
    REG_1(1, "工作位置"), REG_2(2, "家乡位置"), REG_12(12, "计划结婚"), REG_3(3, "生日"), REG_4(4, "身高"), REG_6(6, "学历"), REG_7(
            7, "填写学校"), REG_5(5, "身材类型"), REG_8(8, "职业"), REG_10(10, "婚姻"), REG_9(9, "月收入"), REG_14(14, "房产"), REG_13(
            13, "车产"), REG_16(16, "人脸识别"), REG_15(15, "爱好兴趣"), REG_17(17, "相册"),REG_18(18, "自我介绍"),REG_19(19, "生活习惯"),
    /**
     * Codes 1000 to 1004 form a block separate from the step codes 1 to 23.
     */
    REG_20(20, "微信号"), REG_21(21, "手机验证"), REG_22(22, "公司"), REG_23(23, "择偶标准"),REG_1000(1000, "注册介绍页"), REG_1001(1001,
            "性别选择页"), REG_1002(1002, "VIP介绍页"), REG_1003(1003, "VIP充值页"), REG_1004(1004, "推荐喜欢页");

    private int type;
    private String desc;

    RegisterProcessType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null for unknown codes such as 11 or 24; valid returns false for the same codes.
     */
    public static RegisterProcessType getType(int type) {
        for (RegisterProcessType processType : RegisterProcessType.values()) {
            if (type == processType.type) {
                return processType;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (RegisterProcessType processType : RegisterProcessType.values()) {
            if (type == processType.type) {
                return true;
            }
        }
        return false;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

}
