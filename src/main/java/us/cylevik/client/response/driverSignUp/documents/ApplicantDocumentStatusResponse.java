package us.cylevik.client.response.driverSignUp.documents;

import java.util.List;

import us.cylevik.client.data.ClientObject;

/**
 * The result of an upload of document images, with the document type as the API's plain string.
 */
public class ApplicantDocumentStatusResponse extends ClientObject {
    private String docType;
    private DocumentStatus status;
    private List<DocumentUploadError> uploadErrors;
    private List<DocumentDataField> dataFields;
    private Float documentConfidence;

    public String getDocType() {
        return docType;
    }

    public DocumentStatus getStatus() {
        return status;
    }

    public List<DocumentUploadError> getUploadErrors() {
        return uploadErrors;
    }

    public List<DocumentDataField> getDataFields() {
        return dataFields;
    }

    public Float getDocumentConfidence() {
        return documentConfidence;
    }
}
