/*
 * Serializable per-material feedback tally: the material's id and title with its total count,
 * filled by parsing.
 */
package com.common.commonproject.bean;

import java.io.Serializable;

/**
 * Feedback count of one material.
 */
public class Material implements Serializable {

    private int materialId;
    private String title;
    private int total;

    public int getMaterialId() { return materialId; }
    public String getTitle() { return title; }
    public int getTotal() { return total; }
}
