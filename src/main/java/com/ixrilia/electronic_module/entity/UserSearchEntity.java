/*
 * Subclass of BaseEntity that declares no fields, constructors or methods of its own.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

public class UserSearchEntity extends BaseEntity {



}
