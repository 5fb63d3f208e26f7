package model;

/**
 * A hidden app: a row of table_AppsHideModel (pkg_hide).
 */
public class AppsHideModel {
    public String pkgHide;

    public AppsHideModel(String pkgHide) {
        this.pkgHide = pkgHide;
    }
}
