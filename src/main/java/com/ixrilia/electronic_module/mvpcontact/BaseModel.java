/*
 * Empty class with no fields or methods, so it holds no state and no behaviour.
 */
package com.ixrilia.electronic_module.mvpcontact;

public class BaseModel {
}
