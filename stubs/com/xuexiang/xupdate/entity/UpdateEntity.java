/* Stand-in for XUpdate's UpdateEntity: what a parser finds in the version answer (null: no update). The app's parser never makes one, so it carries nothing. */
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
}
