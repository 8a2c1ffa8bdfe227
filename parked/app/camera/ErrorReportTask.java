/*
 * Runnable that keeps only the host it was given; running it performs no work.
 */
package app.camera;

public final class ErrorReportTask implements Runnable {
    public final CropImageHost owner;

    public ErrorReportTask(CropImageHost cropImageHost, Exception exception) {
        this.owner = cropImageHost;
    }

    @Override
    public final void run() {
        // 수행할 작업이 없습니다.
    }
}
