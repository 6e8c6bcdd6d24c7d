/*
 * Wraps each response body in a counting source that logs bytes read against the content length,
 * and otherwise returns an equivalent response.
 */
package dhf.lib.base.http.interceptor;

import java.io.IOException;

import dhf.lib.base.utils.KLog;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 记录响应体的读取进度（已读/总长）
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        final String url = chain.request().url().toString();
        final long total = body.contentLength();
        // Counting happens only as the consumer reads, so a body that is never read logs nothing.
        // Each chunk adds to read: chunks of 8192 then 4096 bytes log 8192/total, then
        // 12288/total.
        BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            long read = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                if (n != -1) {
                    read += n;
                    KLog.d("ProgressInterceptor", url + " " + read + "/" + total);
                }
                return n;
            }
        });
        // The new body keeps the original content type and length.
        return response.newBuilder().body(ResponseBody.create(source, body.contentType(), total)).build();
    }
}
