package com.zaldeto.httpservice;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs HTTP requests on a shared thread pool and reports start, success and failure to each
 * request's handler on the thread that created this service. Requests get ids from a static
 * counter and are stored in static maps shared by all instances: one of request info for
 * callbacks, one of running futures for abort. A worker thread builds a GET or a JSON or multipart
 * POST and reads the body. It treats only status 200 as success. It then posts the result back
 * through a Handler. On failure, the request is passed on to the wrapped service if there is one,
 * or else reported as failed.
 */
public abstract class AbstractHttpService implements HttpService {
	
	private static final boolean DEBUG = true;

	private static final String TAG = "AbstractHttpService";

	private static final int MSG_REQUEST_START = 0;

	private static final int MSG_REQUEST_SUCCEED = 1;

	private static final int MSG_REQUEST_FAIL = 2;

	/**
	 * Shared across all instances; the first id handed out is 1, and -1 on a request means no id
	 * has been assigned yet.
	 */
	private static AtomicLong REQUEST_ID = new AtomicLong(0);

	/**
	 * With an unbounded queue, ThreadPoolExecutor never grows past its 10 core threads; further
	 * requests wait in the queue.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
			10,
			15,
			0L,
			TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	//保存这个请求的信息
	private static Map<Long, HttpRequestInfo> RequestInfoList = new ConcurrentHashMap<Long, HttpRequestInfo>() ;
	private static Map<Long,FutureTask<String>> RunningTasks	= new ConcurrentHashMap<Long,FutureTask<String>>();

	/**
	 * Service that receives a failed request for another attempt; when it is null, failures go
	 * straight to the handler.
	 */
	private HttpService wrappedHttpService;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the service, so
	 * all handler callbacks run on that thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			int id = msg.arg1;
			Object result = msg.obj;

			HttpRequestInfo requestInfo = null;

			switch (what) {
			case MSG_REQUEST_START:
				// arg1 carries the id cast to int, and it is widened back to long for the lookup;
				// this matches only while ids stay within int range.
				requestInfo = RequestInfoList.get((long) id);
				if (requestInfo != null) {
					if (requestInfo.handler != null)
						requestInfo.handler.onRequestStart(id);
				}
				break;
			case MSG_REQUEST_SUCCEED:
				requestInfo = RequestInfoList.get((long) id);
				if (requestInfo != null) {
					if (requestInfo.handler != null)
						requestInfo.handler.onRequestFinish(id, (HttpServiceMsg) result);

					// Removing the entry after success keeps the static map from holding finished
					// requests.
					RequestInfoList.remove((long) id);
				}
				break;
			case MSG_REQUEST_FAIL:
				requestInfo = RequestInfoList.get((long) id);
				if (requestInfo != null) {
					if (wrappedHttpService != null) {
						// The entry is left in place. The request keeps its id, so if the wrapped
						// service is also an AbstractHttpService, it skips registration and the
						// start message, and its result reaches the same static entry.
						wrappedHttpService.execute(requestInfo.request, requestInfo.handler);
					} else {
						if (requestInfo.handler != null)
							requestInfo.handler.onRequestFailed(id,	(HttpServiceMsg) result);

						RequestInfoList.remove((long) id);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	protected AbstractHttpService(HttpService wrappedHttpService) {
		this.wrappedHttpService = wrappedHttpService;
	}

	@Override
	public long execute(HttpRequest request, HttpResponseHandler handler) {
		
		long requestID = request.getRequestID();
		
		// Only new requests register and send the start callback; a request passed back in for
		// another attempt keeps its id and is simply run again.
		if( requestID == -1 )
		{
			requestID = REQUEST_ID.incrementAndGet();

			request.setRequestID(requestID);
			
			RequestInfoList.put(requestID, new HttpRequestInfo(request, handler));

			Message msg = Message.obtain();
			msg.what = MSG_REQUEST_START;
			msg.arg1 = (int) requestID;

			this.handler.sendMessage(msg);
		}

		if (DEBUG)
			Log.i(TAG, "execute a http request id=" + request.getRequestID() + " url=" + request.getUrl());

		FutureTask<String> future = new FutureTask<String>(getTask(requestID, request), null);
		// Registered so abort can find it; HttpTask removes it in its finally block once run ends.
		RunningTasks.put( requestID, future );
		executor.submit(future);

		return requestID;
	}

	/**
	 * Overridable hook that lets a subclass supply its own worker; the default worker runs
	 * doInBackground and posts the outcome.
	 */
	protected Runnable getTask(long requestID, HttpRequest request) {
		return new HttpTask(requestID, request);
	}

	/**
	 * Returns null when no request could be built or any exception occurs; HttpTask treats null
	 * like a non-200 status and posts a failure.
	 */
	protected HttpServiceMsg doInBackground(HttpRequest request) {
		HttpUriRequest httpUriRequest = generateHttpUriRequest(request);
		if (httpUriRequest != null) {
			DefaultHttpClient client = new DefaultHttpClient();
			int statusCode = 0;
			byte[] buffer = null;
			try {
				HttpResponse response = client.execute(httpUriRequest);
				statusCode = response.getStatusLine().getStatusCode();

				HttpEntity entity = response.getEntity();
				long l = entity.getContentLength();
				// An unknown length (-1) or one over int range becomes -1, which sends the body
				// through EntityUtils. For example, a GET with a length of 10000 preallocates
				// 10000 bytes and reads 4096-byte chunks, while a length of 100 uses EntityUtils.
				if (l > Integer.MAX_VALUE || l < 0) {
					l = -1;
				}
				int contentLength = (int) l;
				if ((request.getType() == 0)
						&& (contentLength >= 1024 * 4)) {
					ByteArrayBuffer dst = new ByteArrayBuffer(contentLength);
					byte[] tmp = new byte[1024 * 4];
					InputStream instream = entity.getContent();
					int lenRead;
					while ((lenRead = instream.read(tmp)) != -1) {
						dst.append(tmp, 0, lenRead);
					}
					buffer = dst.toByteArray();
					instream.close();
				} else {
					buffer = EntityUtils.toByteArray(entity);
				}

				// The upload stream was fully read while the POST body was built, so it is closed
				// here once the response has arrived.
				InputStream picInputStream = request.getInputStream();
				if (picInputStream != null) {
					picInputStream.close();
				}

				if (statusCode == HttpStatus.SC_OK) {
					JSONObject jo = null;
					try {
						// 取出回应字串
						jo = new JSONObject(new String(buffer));
					} catch (JSONException e) {
						jo = new JSONObject();
					}
					return new HttpServiceSuccessfulMsg(statusCode, jo);
				}

				// Any other status yields a failed message with no body, which HttpTask turns into
				// a failure callback.
				return new HttpServiceFailedMsg(statusCode, null);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (DEBUG)
					Log.i(TAG,	"finish a http request request id=" + request.getRequestID()
							+ " url=" + request.getUrl() + " statusCode="
							+ statusCode + " response="	+ (buffer != null ? new String(buffer) : "null"));
			}
		}
		return null;
	}

	private HttpUriRequest generateHttpUriRequest(HttpRequest req) {
		
		HttpUriRequest httpUrirequest = null;
		if (req.getType() == 0) {
			httpUrirequest = new HttpGet(req.getUrl());
		} else if (req.getType() == 1) {
			HttpPost post = new HttpPost(req.getUrl());
			JSONObject jsonObject = new JSONObject();
			List<NameValuePair> entities = req.getEntity();
			String data = req.getData();
			InputStream picInputStream = req.getInputStream();
			if (picInputStream != null) {
				String BOUNDARY = "+B673CD86EF1697CA";
				// The header declares "Boundary" followed by the constant, and each part delimiter
				// below is "--" plus that same string.
				post.setHeader("Content-Type",
						"multipart/form-data; boundary=Boundary" + BOUNDARY);
				StringBuilder multiPartsFormData = new StringBuilder();
				String prefix = "--";
				String lineEnd = "\r\n";
				if (entities != null) {
					// Each name-value pair becomes a text part ahead of the picture part.
					for (NameValuePair nameValuePair : entities) {
						multiPartsFormData.append(prefix);
						multiPartsFormData.append("Boundary");
						multiPartsFormData.append(BOUNDARY);
						multiPartsFormData.append(lineEnd);
						multiPartsFormData
								.append("Content-Disposition: form-data; name=\""
										+ nameValuePair.getName() + "\""
										+ lineEnd + lineEnd);
						multiPartsFormData.append(nameValuePair.getValue()
								+ lineEnd);
					}
				}
				multiPartsFormData.append(prefix);
				multiPartsFormData.append("Boundary");
				multiPartsFormData.append(BOUNDARY);
				multiPartsFormData.append(lineEnd);
				multiPartsFormData.append("Content-Disposition: form-data; name=\"picture\""
						+ lineEnd + lineEnd);
				ByteArrayBuffer body = new ByteArrayBuffer(1024 * 4);
				byte[] tmp = new byte[1024 * 4];
				int lenRead;
				try {
					// ISO-8859-1 maps each char up to 0xFF to a single byte, so the header text is
					// written byte for byte.
					byte[] head = multiPartsFormData.toString().getBytes("ISO-8859-1");
					body.append(head, 0, head.length);
					// The builder is emptied so it can be reused for the trailing delimiter after
					// the picture bytes.
					multiPartsFormData.setLength(0);
					while ((lenRead = picInputStream.read(tmp)) != -1) {
						body.append(tmp, 0, lenRead);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				multiPartsFormData.append(lineEnd);
				multiPartsFormData.append(prefix);
				multiPartsFormData.append("Boundary");
				multiPartsFormData.append(BOUNDARY);

				multiPartsFormData.append(lineEnd);
				try {
					byte[] tail = multiPartsFormData.toString().getBytes("ISO-8859-1");
					body.append(tail, 0, tail.length);
					ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
					post.setEntity(entity);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			} else {
				post.addHeader("Content-Type", "application/json");
				if (data != null) {
					try {
						// data becomes the base object, and entity pairs are then put on top,
						// replacing equal keys. For example, data {"a":1} with the pair a=2 gives
						// {"a":"2"}, since pair values are strings.
						jsonObject = new JSONObject(data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (entities != null) {
					try {
						for (NameValuePair nameValuePair : entities) {
							jsonObject.put(nameValuePair.getName(),
									nameValuePair.getValue());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (jsonObject != null) {
					try {
						StringEntity entity = new StringEntity(
								jsonObject.toString());
						post.setEntity(entity);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
			httpUrirequest = post;
		}
		// Both GET and POST carry a Bearer token taken from the request's header value.
		httpUrirequest.addHeader("Authorization", "Bearer "+req.getHeader());
		return httpUrirequest;
	}

	@Override
	public void abort(long requestId) {
		FutureTask<String> task = RunningTasks.get( requestId );
		if( task!=null ) {
			task.cancel(true);
			RunningTasks.remove(requestId);
			RequestInfoList.remove(requestId);
			Log.d(TAG, "abort the request id="+requestId);
		}
	}
	
	private class HttpTask implements Runnable {
		private final long id;
		private final HttpRequest request;

		public HttpTask(long id, HttpRequest request) {
			this.id = id;
			this.request = request;
		}

		@Override
		public void run() {
			try {
				HttpServiceMsg result = doInBackground(request);
				Message message = Message.obtain();
				message.arg1 = (int) id;
				message.obj = result;
				// Only a non-null result with status 200 is posted as success; everything else
				// goes to the failure path, which may retry through the wrapped service.
				if (result != null && result.statusCode == 200)
					message.what = MSG_REQUEST_SUCCEED;
				else
					message.what = MSG_REQUEST_FAIL;
				handler.sendMessage(message);
			}
			finally
			{
				//如果处理发生异常，需要手动删除在RunningTasks中登记的这个ID，避免Task的占用
				RunningTasks.remove(id);
			}
		}
	}

	/**
	 * Pairs a request with its handler so the main-thread Handler can deliver callbacks and pass
	 * the same pair on to the wrapped service.
	 */
	private static class HttpRequestInfo {
		public final HttpRequest request;
		public final HttpResponseHandler handler;

		public HttpRequestInfo(HttpRequest request,	HttpResponseHandler handler) {
			this.request = request;
			this.handler = handler;
		}
	}
}
