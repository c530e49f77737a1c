package com.pelbeza.commons.tools;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the EXIF data of a JPEG file: createInFile, then readExifData, then the getters.
 */
public class ExifHelper {

    private String inFile;
    private ExifInterface inExif;

    public void createInFile(String filePath) throws IOException {
        this.inFile = filePath;
    }

    public void readExifData() throws IOException {
        inExif = new ExifInterface(inFile);
    }

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) that shows the picture upright.
     */
    public int getOrientation() {
        if (inExif == null) {
            return 0;
        }
        return inExif.getRotationDegrees();
    }
}
