/*
 * A mutable pair of a name and a slelcted flag: the constructor sets both, and each getter/setter
 * pair reads or changes one, so one instance can be toggled in place.
 */
package com.common.commonproject.bean;

public class ConsultProjectBean {
    private String name;
    private boolean slelcted;

    public ConsultProjectBean(String name, boolean slelcted) {
        this.name = name;
        this.slelcted = slelcted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSlelcted() {
        return slelcted;
    }

    public void setSlelcted(boolean slelcted) {
        this.slelcted = slelcted;
    }
}
