package com.alberio.mytalkingangela.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One pin of a board: its name and image URL. Two wallpapers are equal when their image URLs are.
 */
public class Wallpaper implements Serializable {

    private String nameWallaper;
    private String imageUrl;

    public Wallpaper(String nameWallaper, String imageUrl) {
        this.nameWallaper = nameWallaper;
        this.imageUrl = imageUrl;
    }

    public String getNameWallaper() {
        return nameWallaper;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Wallpaper && Objects.equals(imageUrl, ((Wallpaper) o).imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(imageUrl);
    }
}
