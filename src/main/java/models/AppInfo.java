package models;

/**
 * An app cell of a category or of the center grid: the package it launches, with the label,
 * detail text and icon link the server lists for it.
 */
public class AppInfo {
    public String packageName;
    public String name;
    public String detail;
    public String iconUrl;
}
