/*
 * A plain data holder for a category: a name, an optional image URL and a link. Each constructor
 * leaves the fields it does not take as null. getCatName and setCatName read and write
 * categoryname. catLink has no accessor and is reached through its public field.
 */
package com.alberio.mytalkingangela.model;

public class Category {


    public String categoryname;
    public String catImageUrl;
    public String catLink;

    public Category() {
    }

    public Category(String categoryname, String catImageUrl, String catLink) {
        this.categoryname = categoryname;
        this.catImageUrl = catImageUrl;
        this.catLink = catLink;
    }

    public Category(String categoryname, String catLink) {
        this.categoryname = categoryname;
        this.catLink = catLink;
    }

    public Category(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCatName() {
        return this.categoryname;
    }

    public void setCatName(String catName) {
        this.categoryname = catName;
    }

    public String getCatImageUrl() {
        return catImageUrl;
    }

    public void setCatImageUrl(String catImageUrl) {
        this.catImageUrl = catImageUrl;
    }

}
