/*
 * Wraps one id string fixed by the constructor; it exposes no accessors.
 */
package com.ixrilia.electronic_module.entity;

public class DeleteImgEntity {

    private String id;

    public DeleteImgEntity(String id) {
        this.id = id;
    }
}
