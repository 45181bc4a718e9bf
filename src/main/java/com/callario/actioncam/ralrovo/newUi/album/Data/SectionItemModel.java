package com.callario.actioncam.ralrovo.newUi.album.Data;

import java.util.Map;

/**
 * One date section of the album: its name, the data indexes of its items (1 selected, 0 not) and
 * the text its batch button shows.
 */
public class SectionItemModel {
    private String name;
    private Map<Integer, Integer> itemMap;
    private String stringChoice;

    public SectionItemModel(String name, Map<Integer, Integer> itemMap) {
        this.name = name;
        this.itemMap = itemMap;
    }

    public String getName() {
        return name;
    }

    public Map<Integer, Integer> getItemMap() {
        return itemMap;
    }

    public String getStringChoice() {
        return stringChoice;
    }

    public void setStringChoice(String stringChoice) {
        this.stringChoice = stringChoice;
    }
}
