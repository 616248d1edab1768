/*
 * Declares no fields or methods; instances carry no data of their own.
 */
package com.ixrilia.electronic_module.entity;

public class GoodMallEntity {
}
