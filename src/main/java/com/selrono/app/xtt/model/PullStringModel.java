/*
 * A read-only payload for a matchmaking request. It has getters only, so its values come from
 * parsed message JSON, and it holds the recommended user's id, name, face, sex, age, height and
 * work place.
 */
package com.selrono.app.xtt.model;

/**
 * Content of a matchmaking (pull-strings) message: the user the butler is asked to match with.
 */
public class PullStringModel {
    private RecommendUser recommendUser;

    public RecommendUser getRecommendUser() {
        return recommendUser;
    }

    /**
     * Static, so an instance can be created without an outer PullStringModel, as the JSON parser
     * needs.
     */
    public static class RecommendUser {
        private long userId;
        private String userName;
        private String face;
        /**
         * 1 male, 2 female.
         */
        private int sex;
        /**
         * Plain ints with no initial value, so age and height read 0 when the message does not
         * fill them.
         */
        private int age;
        private int height;
        private String workAddress;

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getFace() {
            return face;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public int getHeight() {
            return height;
        }

        public String getWorkAddress() {
            return workAddress;
        }
    }
}
