/*
 * Empty base type, so every entity subclass is Serializable without declaring it.
 */
package com.ixrilia.base_lib.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
