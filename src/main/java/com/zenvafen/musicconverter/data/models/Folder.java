package com.zenvafen.musicconverter.data.models;

/**
 * A folder row of the database kept by older versions of the app; checkDBData moves it onto disk.
 */
public class Folder {

    private long id;
    private String folderName;
    private int convertedFileCount;

    public Folder(long id, String folderName) {
        this.id = id;
        this.folderName = folderName;
    }

    public long getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setConvertedFileCount(int convertedFileCount) {
        this.convertedFileCount = convertedFileCount;
    }
}
