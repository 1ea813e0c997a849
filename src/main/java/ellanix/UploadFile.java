/*
 * Holds three final references and neither opens nor checks the file, so whether it exists only
 * shows when it is read for the upload.
 */
package ellanix;

import java.io.File;

/**
 * One file of a multipart upload: the file, the name sent for it and the form field it goes in.
 */
public class UploadFile {
    public final File file;
    public final String fileName;
    public final String field;

    public UploadFile(File file, String fileName, String field) {
        this.file = file;
        this.fileName = fileName;
        this.field = field;
    }
}
