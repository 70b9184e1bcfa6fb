/*
 * Plain holder whose fields are set once in the constructor and are only read through getters
 * afterwards. MaskingActivity decodes getFrame and getMask as drawable resources.
 */
package com.ar.ixtelor.ki.note.beans;

/**
 * One note template: the frame drawn over the photo, the mask that clips the photo, the preview
 * shown in the picker (all drawable ids) and its name.
 */
public class Data_Model {

    /**
     * Resource ids are not checked here; an unknown id fails only when a caller decodes it.
     */
    private int frame, mask, preview;
    private String name;

    public Data_Model(int frame, int mask, int preview, String name) {
        this.frame = frame;
        this.mask = mask;
        this.preview = preview;
        this.name = name;
    }

    public int getFrame() {
        return frame;
    }

    public int getMask() {
        return mask;
    }

    public int getPreview() {
        return preview;
    }

    public String getName() {
        return name;
    }
}
