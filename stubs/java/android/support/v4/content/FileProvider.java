// Stand-in for the support library's android.support.v4.content.FileProvider (no registry serves it).
// A ContentProvider, declared in the manifest, whose meta-data android.support.FILE_PROVIDER_PATHS names
// an xml of roots (<external-path> with name and path, the only kind the app's paths use). getUriForFile turns a
// file under a root into content://authority/<name>/<relative path>; the provider serves that file:
// openFile, query (display name and size) and getType (from the extension).
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
	private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";

	private String authority;
	private Map<String, File> roots;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		super.attachInfo(context, info);
		authority = info.authority.split(";")[0];
		roots = readRoots(context, info);
	}

	public static Uri getUriForFile(Context context, String authority, File file) {
		ProviderInfo info = context.getPackageManager().resolveContentProvider(authority,
				PackageManager.GET_META_DATA);
		if (info == null) {
			throw new IllegalArgumentException("No FileProvider declared for authority " + authority);
		}
		Map<String, File> roots = readRoots(context, info);
		String path = canonical(file);
		String bestName = null;
		String bestRoot = null;
		for (Map.Entry<String, File> entry : roots.entrySet()) {
			String root = canonical(entry.getValue());
			if (isUnder(path, root) && (bestRoot == null || root.length() > bestRoot.length())) {
				bestName = entry.getKey();
				bestRoot = root;
			}
		}
		if (bestName == null) {
			throw new IllegalArgumentException("Failed to find configured root that contains " + path);
		}
		String relative = path.length() > bestRoot.length()
				? path.substring(bestRoot.endsWith("/") ? bestRoot.length() : bestRoot.length() + 1) : "";
		return new Uri.Builder().scheme("content").authority(authority)
				.encodedPath(Uri.encode(bestName) + '/' + Uri.encode(relative, "/")).build();
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(fileForUri(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		File file = fileForUri(uri);
		if (projection == null) {
			projection = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };
		}
		String[] columns = new String[projection.length];
		Object[] values = new Object[projection.length];
		int n = 0;
		for (String column : projection) {
			if (OpenableColumns.DISPLAY_NAME.equals(column)) {
				columns[n] = column;
				values[n++] = file.getName();
			} else if (OpenableColumns.SIZE.equals(column)) {
				columns[n] = column;
				values[n++] = file.length();
			}
		}
		String[] keptColumns = new String[n];
		Object[] keptValues = new Object[n];
		System.arraycopy(columns, 0, keptColumns, 0, n);
		System.arraycopy(values, 0, keptValues, 0, n);
		MatrixCursor cursor = new MatrixCursor(keptColumns, 1);
		cursor.addRow(keptValues);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		String name = fileForUri(uri).getName();
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					name.substring(dot + 1).toLowerCase());
			if (mime != null) {
				return mime;
			}
		}
		return "application/octet-stream";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("No external inserts");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external updates");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external deletes");
	}

	/** The file a content Uri of this provider names; it must lie under one of the roots. */
	private File fileForUri(Uri uri) {
		String path = uri.getEncodedPath();
		if (path == null || !authority.equals(uri.getAuthority())) {
			throw new IllegalArgumentException("Not a Uri of this provider: " + uri);
		}
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		int slash = path.indexOf('/');
		String name = Uri.decode(slash < 0 ? path : path.substring(0, slash));
		String relative = slash < 0 ? "" : Uri.decode(path.substring(slash + 1));
		File root = roots.get(name);
		if (root == null) {
			throw new IllegalArgumentException("Unable to find configured root for " + uri);
		}
		File file = new File(root, relative);
		if (!isUnder(canonical(file), canonical(root))) {
			throw new SecurityException("Resolved path jumped beyond configured root");
		}
		return file;
	}

	/** Reads the roots named in the provider's FILE_PROVIDER_PATHS meta-data xml. */
	private static Map<String, File> readRoots(Context context, ProviderInfo info) {
		XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(),
				META_DATA_FILE_PROVIDER_PATHS);
		if (parser == null) {
			throw new IllegalArgumentException("Missing " + META_DATA_FILE_PROVIDER_PATHS + " meta-data");
		}
		Map<String, File> roots = new LinkedHashMap<String, File>();
		try {
			int type;
			while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				String name = parser.getAttributeValue(null, "name");
				String path = parser.getAttributeValue(null, "path");
				File base = Environment.getExternalStorageDirectory();
				// Only external-path entries become roots in this stub; the support library also
				// maps files-path, cache-path, external-files-path, external-cache-path and
				// root-path, so a Uri under one of those roots resolves there but fails here.
				if ("external-path".equals(tag) && !TextUtils.isEmpty(name)) {
					roots.put(name, path == null ? base : new File(base, path));
				}
			}
		} catch (XmlPullParserException | IOException e) {
			throw new IllegalArgumentException("Failed to parse " + META_DATA_FILE_PROVIDER_PATHS, e);
		} finally {
			parser.close();
		}
		return roots;
	}

	private static String canonical(File file) {
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
		}
	}

	private static boolean isUnder(String path, String root) {
		return path.equals(root) || path.startsWith(root.endsWith("/") ? root : root + "/");
	}
}
