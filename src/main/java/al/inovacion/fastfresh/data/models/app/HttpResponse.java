package al.inovacion.fastfresh.data.models.app;

import java.io.InputStream;

/**
 * Result of a raw GET: a status (0 = OK) and, on success, the body as a stream.
 */
public class HttpResponse {
    private int status;
    private InputStream inputStream;

    public HttpResponse(int status, InputStream inputStream) {
        this.status = status;
        this.inputStream = inputStream;
    }

    public int getStatus() {
        return status;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
