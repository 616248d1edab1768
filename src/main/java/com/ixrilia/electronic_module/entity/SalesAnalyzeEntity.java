/*
 * Declares nothing of its own; every member comes from BaseEntity.
 */
package com.ixrilia.electronic_module.entity;

import com.ixrilia.base_lib.entity.BaseEntity;

public class SalesAnalyzeEntity extends BaseEntity {
}
