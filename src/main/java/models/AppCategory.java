package models;

import java.util.List;

/**
 * A category of the left page: its title and its apps (a row of CategoryAdapter).
 */
public class AppCategory {
    public String title;
    public List<AppInfo> apps;
}
