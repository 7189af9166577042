/*
 * Static helpers for local files: finding entries in a directory by name prefix or suffix,
 * creating, deleting and copying files or whole trees, and reading and writing byte arrays,
 * strings, streams and Properties. The write paths first call createFile so that parent
 * directories exist, then open a FileOutputStream, which truncates any old content. The "Encrypt"
 * variants only add one leading byte of value 2 on write, and skip the first byte on read, so a
 * file must be read back through the matching variant. getRealFilePath turns a file or content Uri
 * into a path by querying the MediaStore DATA column. The age-based cleanup methods compare whole
 * day counts from DateUtils.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Properties;

public class FileUtils
{
  private static final String TAG = "FileUtils";
  /**
   * Chunk size for the read/write loops in toByteArray, writeStreamToFile and copyFile.
   */
  private static final int BUFFER_SIZE = 4096;
  /**
   * Base for each unit step in getDataSize, so KB, MB, GB and TB are powers of 1024.
   */
  private static final int CONVERSION = 1024;

  public static boolean exists(String path)
  {
    return new File(path).exists();
  }

  public static boolean exists(String path, String fileNamePrefix)
  {
    return exists(new File(path), fileNamePrefix);
  }

  public static boolean exists(File path, String fileNamePrefix)
  {
    // When path is not a readable directory, listFiles gives null, find returns null, and the
    // result is false.
    return find(path.listFiles(), fileNamePrefix) != null;
  }

  /**
   * Returns the absolute path of the first entry whose name ends with endString; File.listFiles
   * gives no order, so with several matches the pick is not fixed.
   */
  public static String getPathWithEnds(File path, String endString)
  {
    if (path == null || TextUtils.isEmpty(endString))
    {
      return null;
    }
    File[] files = path.listFiles();
    if (files == null)
    {
      return null;
    }
    for (File item : files)
    {
      if (item.getName().endsWith(endString))
      {
        return item.getAbsolutePath();
      }
    }
    return null;
  }

  public static File findFile(String path, String fileNamePrefix)
  {
    return findFile(new File(path), fileNamePrefix);
  }

  public static File findFile(File path, String fileNamePrefix)
  {
    return find(path.listFiles(), fileNamePrefix);
  }

  /**
   * Matching adds a dot to the prefix: "cover" matches "cover.jpg" and "cover.tar.gz" but not
   * "cover2.jpg" or a file named just "cover". The first match in array order wins.
   */
  public static File find(File[] files, String fileNamePrefix)
  {
    if (files == null)
    {
      return null;
    }
    for (File file : files)
    {
      if (file.getName().startsWith(fileNamePrefix + "."))
      {
        return file;
      }
    }
    return null;
  }

  public static boolean createFile(String path)
  {
    File file = new File(path);
    // An existing path counts as success even if it is a directory.
    if (file.exists())
    {
      return true;
    }
    // getParentFile is null for a bare name such as "a.txt", so only createNewFile runs.
    File folder = file.getParentFile();
    if (folder != null && !folder.exists())
    {
      if (!folder.mkdirs())
      {
        return false;
      }
    }
    try
    {
      // createNewFile returns false if the file appeared after the exists check above.
      return file.createNewFile();
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * An existing regular file is deleted before being recreated empty; an existing directory makes
   * the call fail instead of being removed.
   */
  public static boolean createFileAfterDeletingOldOne(String filePath) {
    File destinationFile = new File(filePath);
    if (destinationFile.exists()) {
      if (destinationFile.isFile()) {
        if (!destinationFile.delete()) {
          DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file delete fail");
          return false;
        }
      } else {
        DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne not file");
        return false;
      }
    }
    boolean isCreated = createFile(destinationFile.getAbsolutePath());
    DebugLogUtil.e(TAG, "createFileAfterDeletingOldOne file created? " + isCreated);
    return isCreated;
  }

  /**
   * 通过uri路径，获取真实文件路径
   */
  public static String getRealFilePath(final Context context, final Uri uri)
  {
    // A null Uri gives null; any scheme other than none, file or content also falls through with
    // data still null.
    if (null == uri) {
      DebugLogUtil.e(TAG, "getRealFilePath, null == uri, return;");
      return null;
    }
    final String scheme = uri.getScheme();
    String data = null;
    // With no scheme the Uri is treated as a bare path, e.g. "/sdcard/a.jpg" is returned as is.
    if (scheme == null) {
      data = uri.getPath();
      DebugLogUtil.e(TAG, String.format("getRealFilePath, scheme == null, data:%s", data));
    } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
      data = uri.getPath();
      DebugLogUtil.e(TAG, String.format("getRealFilePath, ContentResolver.SCHEME_FILE.equals(scheme), data:%s", data));
    } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
      Uri queryUri = uri;
      String selection = null;
      try {
        // Media document ids have the form "type:number", e.g. "image:42" becomes the selection
        // "_id=42" against the image collection. For a type other than image, video or audio, the
        // original Uri keeps that selection.
        if (DocumentsContract.isDocumentUri(context, uri)) {
          final String docId = DocumentsContract.getDocumentId(uri);
          DebugLogUtil.d(TAG, String.format("getRealFilePath, uri.getAuthority():%s, docId:%s", uri.getAuthority(), docId));
          if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            String[] split = docId.split(":");
            String type = split[0];
            selection = "_id=" + split[1];
            if ("image".equals(type)) {
              queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
              queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
              queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        DebugLogUtil.e(TAG, "getRealFilePath, get Media id fail.");
      }
      DebugLogUtil.d(TAG, String.format("getRealFilePath, queryUri:%s, selection:%s", queryUri, selection));
      // Content Uris that are not media documents are queried directly with a null selection.
      String pathFromDataColmn = getPathFromDataColumn(context, queryUri, selection);
      data = pathFromDataColmn;
    }
    return data;
  }

  /**
   * Asks only for the DATA column and reads the first row. It returns null when there is no
   * cursor, no row, no such column, or an exception; the finally block closes the cursor on every
   * path, including the early returns.
   */
  private static String getPathFromDataColumn(final Context context, final Uri queryUri, final String selection) {
    String realFilePath = null;
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(
              queryUri,
              new String[]{MediaStore.Files.FileColumns.DATA},
              selection,
              null,
              null);
      if (null == cursor) {
        DebugLogUtil.e(TAG, "getPathFromDataColumn, null == cursor, return null");
        return null;
      }
      boolean moveSucceeded = cursor.moveToFirst();
      if (moveSucceeded) {
        int columnIdx = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
        if (columnIdx > -1) {
          realFilePath = cursor.getString(columnIdx);
        } else {
          DebugLogUtil.e(TAG, "getPathFromDataColumn, index <= -1, return null");
          return null;
        }
      } else {
        DebugLogUtil.e(TAG, "getPathFromDataColumn, moveSucceeded is false, return null");
        return null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      DebugLogUtil.e(TAG, "getPathFromDataColumn, exception.");
    } finally {
      if (null != cursor) {
        cursor.close();
      }
    }
    return realFilePath;
  }

  public static boolean createFolder(String path)
  {
    File file = new File(path);
    // mkdirs returns false when the directory already exists, not only when creation fails.
    return file.mkdirs();
  }

  public static boolean delete(String path)
  {
    return delete(new File(path));
  }

  /**
   * Deletes depth first, because File.delete cannot remove a non-empty directory. A null or
   * missing file counts as deleted. Only the top-level result is returned, so a child that could
   * not be removed shows up as the parent delete failing.
   */
  public static boolean delete(File file)
  {
    if (file == null || !file.exists())
    {
      return true;
    }
    if (file.isDirectory())
    {
      File[] files = file.listFiles();
      if (files != null)
      {
        for (File item : files)
        {
          delete(item.getAbsolutePath());
        }
      }
    }
    return file.delete();
  }

  /**
   * Gives an empty array instead of null for a missing path or a non-directory, so callers can
   * iterate without a null check.
   */
  public static File[] listFiles(String dir)
  {
    File file = new File(dir);
    if (file.exists() && file.isDirectory())
    {
      return file.listFiles();
    }
    return new File[0];
  }

  /**
   * Reads to end of stream in BUFFER_SIZE chunks. Any failure, including a null stream, returns an
   * empty array and drops the bytes read so far. The stream is closed only when close is true.
   */
  public static byte[] toByteArray(InputStream in, boolean close)
  {
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[BUFFER_SIZE];
      for (int len; -1 != (len = in.read(buffer)); )
      {
        out.write(buffer, 0, len);
      }
      return out.toByteArray();
    } catch (Exception e)
    {
      e.printStackTrace();
    } finally
    {
      if (close && in != null)
      {
        try
        {
          in.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return new byte[0];
  }

  public static InputStream toInputStream(byte[] data)
  {
    return new ByteArrayInputStream(data);
  }

  /**
   * Empty or null data is refused before any file is touched; createFile makes missing parent
   * directories, then doWriteByteArray overwrites the file.
   */
  public static boolean writeByteArray(byte[] data, String filePath)
  {
    if (null == data || 0 == data.length)
    {
      DebugLogUtil.e(TAG, "data is empty.");
      return false;
    }
    if (!createFile(filePath))
    {
      DebugLogUtil.e(TAG, "create file failed. path:" + filePath);
      return false;
    }
    return doWriteByteArray(data, filePath, false);
  }

  public static boolean writeString(String s, String filePath)
  {

    // Null or empty text is stored as the literal "NULL", so the file written here is never empty.
    if (TextUtils.isEmpty(s))
    {
      s = "NULL";
    }
    byte[] data = null;
    try
    {
      // If this encoding call failed, data stays null and writeByteArray refuses it.
      data = s.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }

    return writeByteArray(data, filePath);
  }

  /**
   * Bytes go to tempFile first and are moved to destPath only after a full write. The rename
   * result is returned; if the rename fails, the data stays in tempFile.
   */
  public static boolean writeBytesToTempFile(byte[] data, String tempFile, String destPath)
  {
    if (null == data || 0 == data.length)
    {
      DebugLogUtil.e(TAG, "data is empty.");
      return false;
    }
    if (!createFile(tempFile))
    {
      DebugLogUtil.e(TAG, "create file failed. path:" + tempFile);
      return false;
    }
    boolean bWriteSuccess = doWriteByteArray(data, tempFile, false);
    if (bWriteSuccess)
    {
      File dstFile = new File(destPath);
      File srcFile = new File(tempFile);
      return srcFile.renameTo(dstFile);
    }
    return bWriteSuccess;
  }

  /**
   * The file ends up one byte longer than data, since doWriteByteArray puts the byte 2 first;
   * readByteArrayEncrypt is the reader that strips it.
   */
  public static boolean writeByteArrayEncrypt(byte[] data, String filePath)
  {
    if (null == data || 0 == data.length)
    {
      DebugLogUtil.e(TAG, "data is empty.");
      return false;
    }
    if (!createFile(filePath))
    {
      DebugLogUtil.e(TAG, "create file failed. path:" + filePath);
      return false;
    }
    return doWriteByteArray(data, filePath, true);
  }

  /**
   * Same temp-then-rename flow as writeBytesToTempFile, with the leading byte added to the temp
   * file.
   */
  public static boolean writeBytesToTempFileWithEncrypt(byte[] data, String tempFile, String destPath)
  {
    if (null == data || 0 == data.length)
    {
      DebugLogUtil.e(TAG, "data is empty.");
      return false;
    }
    if (!createFile(tempFile))
    {
      DebugLogUtil.e(TAG, "create file failed. path:" + tempFile);
      return false;
    }
    boolean bWriteSuccess = doWriteByteArray(data, tempFile, true);
    if (bWriteSuccess)
    {
      File dstFile = new File(destPath);
      File srcFile = new File(tempFile);
      return srcFile.renameTo(dstFile);
    }
    return bWriteSuccess;
  }

  /**
   * OutputStream.write(int) writes the low 8 bits, so one byte of value 2 comes before the payload
   * when encrypt is true. The method returns true once both writes finish; a failure in close
   * after that is only printed and does not change the result.
   */
  private static boolean doWriteByteArray(byte[] data, String path, boolean encrypt)
  {
    OutputStream out = null;
    try
    {
      out = new FileOutputStream(path);
      if (encrypt)
      {
        out.write(2);
      }
      out.write(data);

      return true;
    } catch (FileNotFoundException e)
    {
      e.printStackTrace();
    } catch (IOException e)
    {
      e.printStackTrace();
    } finally
    {
      if (out != null)
      {
        try
        {
          out.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return false;
  }

  /**
   * The caller keeps ownership of inputStream, which is never closed here. If a read fails
   * partway, the partly written file stays and false is returned.
   */
  public static boolean writeStreamToFile(InputStream inputStream, String filePath)
  {
    FileOutputStream out = null;
    try
    {
      if (createFile(filePath))
      {
        out = new FileOutputStream(filePath);
        int len;
        byte[] buffer = new byte[BUFFER_SIZE];
        while ((len = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1)
        {
          out.write(buffer, 0, len);
        }
        return true;
      }
      return false;
    } catch (FileNotFoundException e)
    {
      e.printStackTrace();
    } catch (IOException e)
    {
      e.printStackTrace();
    } finally
    {
      if (out != null)
      {
        try
        {
          out.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return false;
  }

  /**
   * Returns null for an empty path or a missing file, and an empty array if reading fails inside
   * toByteArray.
   */
  public static byte[] readByteArray(String filePath)
  {
    if (TextUtils.isEmpty(filePath))
    {
      DebugLogUtil.e(TAG, "data is empty.");
      return null;
    }
    return doReadByteArray(filePath, false);
  }

  public static byte[] readByteArrayEncrypt(String filePath)
  {
    if (TextUtils.isEmpty(filePath))
    {
      DebugLogUtil.e(TAG, "data is empty.");
      return null;
    }
    return doReadByteArray(filePath, true);
  }

  /**
   * toByteArray closes the stream itself; the second close in finally is a no-op on a closed
   * FileInputStream.
   */
  private static byte[] doReadByteArray(String path, boolean isDecry)
  {
    if (!new File(path).exists())
    {
      return null;
    }
    FileInputStream in = null;
    byte[] data = null;
    try
    {
      in = new FileInputStream(path);

      // On an empty file this read returns -1 and toByteArray then yields an empty array.
      if (isDecry)
      {
        // skip the marker byte written by doWriteByteArray
        in.read();
      }
      data = toByteArray(in, true);
    } catch (FileNotFoundException e)
    {
      e.printStackTrace();
    } catch (IOException e)
    {
      e.printStackTrace();
    } finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return data;
  }

  /**
   * An existing destination is removed recursively first, so a folder copy does not merge into old
   * contents. The source type then picks copyFile or copyFolder.
   */
  public static boolean copy(String srcPath, String dstPath)
  {
    if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath))
    {
      DebugLogUtil.e(TAG, "src path or dst path is null.");
      return false;
    }
    File srcFile = new File(srcPath);
    File dstFile = new File(dstPath);
    if (!srcFile.exists())
    {
      DebugLogUtil.e(TAG, "src file does not exist.");
      return false;
    }
    if (dstFile.exists())
    {
      FileUtils.delete(dstFile.getAbsolutePath());
    }
    boolean isSuccess = false;
    if (srcFile.isFile())
    {
      isSuccess = copyFile(srcPath, dstPath);
    } else if (srcFile.isDirectory())
    {
      isSuccess = copyFolder(srcPath, dstPath);
    } else
    {
      DebugLogUtil.e(TAG, "src file type is unknown!");
    }
    return isSuccess;
  }

  /**
   * The result of createFile is ignored; it is called only so parent directories exist. A failure
   * to open either stream is caught and gives false. Both streams are closed.
   */
  private static boolean copyFile(String srcFilePath, String dstFilePath)
  {
    FileInputStream in = null;
    FileOutputStream out = null;
    boolean isSuccess = false;
    try
    {
      createFile(dstFilePath);
      in = new FileInputStream(srcFilePath);
      out = new FileOutputStream(dstFilePath);
      int len;
      byte[] buffer = new byte[BUFFER_SIZE];
      while ((len = in.read(buffer)) != -1)
      {
        out.write(buffer, 0, len);
      }
      isSuccess = true;
    } catch (FileNotFoundException e)
    {
      e.printStackTrace();
    } catch (IOException e)
    {
      e.printStackTrace();
    } finally
    {
      if (out != null)
      {
        try
        {
          out.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
      if (in != null)
      {
        try
        {
          in.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return isSuccess;
  }

  /**
   * Starts from the mkdirs result and ANDs in every child result. The recursive call sits left of
   * && so each child is still copied after an earlier failure; an empty source returns just the
   * mkdirs result.
   */
  private static boolean copyFolder(String srcFolderPath, String dstFolderPath)
  {
    boolean isSuccess = createFolder(dstFolderPath);
    File srcFolder = new File(srcFolderPath);
    File[] fileArr = srcFolder.listFiles();
    if (fileArr != null && fileArr.length != 0)
    {
      for (File file : fileArr)
      {
        if (file == null)
        {
          continue;
        }
        String newDstPath = new StringBuilder(dstFolderPath).append(File.separator).append(file.getName()).toString();
        if (file.isFile())
        {
          // e.g. dstFolderPath "/a/b" and child "c.txt" give "/a/b/c.txt".
          isSuccess = copyFile(file.getAbsolutePath(), newDstPath) && isSuccess;
        } else if (file.isDirectory())
        {
          isSuccess = copyFolder(file.getAbsolutePath(), newDstPath) && isSuccess;
        } else
        {
          DebugLogUtil.e(TAG, "file type is unknown!");
        }
      }
    }

    return isSuccess;
  }

  /**
   * 格式化单位 1 KB = 1024 B
   */
  public static String getDataSize(long size)
  {
    // Units are chosen by absolute size, so a negative size keeps its minus sign, e.g. -2048 gives
    // "-2.00KB".
    DecimalFormat df = new DecimalFormat("####.00");
    long absSize = Math.abs(size);
    /**
     * 显示最合适的单位:
     * 1,0--1024:B
     * 2,1024--1024*1024:KB
     * 3,1024*1024--1024*1024*1024:MB
     * 4,1024*1024*1024--1024*1024*1024*1024:GB
     * 5,1024*1024*1024*1024--上:TB
     */
    if (absSize == 0)
    {
      // Zero is shown in MB, unlike other values under 1024, which show raw bytes, e.g. 500 gives
      // "500B".
      return "0MB";
    } else if (absSize < CONVERSION)
    {
      return size + "B";
    } else if (absSize < Math.pow(CONVERSION, 2))
    {
      // e.g. 1536 is at least 1024 and below 1024², so 1536/1024 = 1.5 is formatted as "1.50KB".
      return df.format(size / (float) CONVERSION) + "KB";
    } else if (absSize < Math.pow(CONVERSION, 3))
    {
      return df.format(size / (float) Math.pow(CONVERSION, 2)) + "MB";
    } else if (absSize < Math.pow(CONVERSION, 4))
    {
      return df.format(size / (float) Math.pow(CONVERSION, 3)) + "GB";
    } else
    {
      return df.format(size / (float) Math.pow(CONVERSION, 4)) + "TB";
    }
  }

  /**
   * 替换旧文件
   */
  public static boolean replaceOldFile(String oldFilePath, String newFilePath)
  {
    // 1. 删除旧文件
    File oldFile = new File(oldFilePath);
    File newFile = new File(newFilePath);
    if (oldFile.exists())
    {
      DebugLogUtil.d(TAG, "replaceOldFile delete status : " + oldFile.delete());
    }
    // 2. 将新文件重命名为旧文件
    return newFile.renameTo(oldFile);
  }

  /**
   * Identical names return true without touching disk. An existing target blocks the rename, and a
   * missing source gives false.
   */
  public static boolean renameFile(String oldName, String newName)
  {
    if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName))
    {
      return false;
    }

    // 新的文件名和以前文件名相同
    if (oldName.equals(newName))
    {
      DebugLogUtil.d(TAG, "新文件名和旧文件名相同...");
      return true;
    }

    File oldFile = new File(oldName);
    File newFile = new File(newName);

    if (oldFile.exists())
    {
      // 若在该目录下已经有一个文件和新文件名相同，则不允许重命名
      if (newFile.exists())
      {
        DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
        return false;
      }
      return oldFile.renameTo(newFile);
    } else
    {
      DebugLogUtil.d(TAG, "就文件不存在，或者新文件已经存在");
      return false;
    }
  }

  /**
   * @param file
   * @Title:getFileSize
   * @Description:(获取文件大小)
   * @return long
   */
  public static long getFileSize(File file )
  {
    if(file.isFile()){
      return file.length();
    }
    return getFolderSize(file);
  }

  /**
   * @param dir
   * @return long
   * @Title:getFolderSize
   * @Description:(递归计算文件夹所占内存大小)
   */
  private static long getFolderSize(File dir)
  {
    long size = 0;
    File[] files = dir.listFiles();
    if (files != null)
    {
      for (int i = 0; i < files.length; i++)
      {
        size += files[i].isDirectory() ? getFolderSize(files[i]) : files[i]
                .length();
      }
    }
    return size;
  }

  /**
   * Never returns null: a missing file gives an empty Properties, and a load error gives whatever
   * was read before it.
   */
  public static Properties loadProperties(String path)
  {
    Properties prop = new Properties();
    if (!exists(path))
    {
      return prop;
    }
    FileInputStream fileInputStream = null;
    try
    {
      fileInputStream = new FileInputStream(path);
      prop.load(fileInputStream);
    } catch (Exception e)
    {
      e.printStackTrace();
    } finally
    {
      if (fileInputStream != null)
      {
        try
        {
          fileInputStream.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return prop;
  }

  /**
   * createFile is called only to make parent directories. store rewrites the whole file, with a
   * date comment line at the top.
   */
  public static boolean saveProperties(String path, Properties prop)
  {
    FileOutputStream fileOutputStream = null;
    boolean isSuc = false;
    try
    {
      if (!exists(path))
      {
        createFile(path);
      }
      fileOutputStream = new FileOutputStream(path);
      prop.store(fileOutputStream, null);
      isSuc = true;
    } catch (Exception e)
    {
      e.printStackTrace();
    } finally
    {
      if (fileOutputStream != null)
      {
        try
        {
          fileOutputStream.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return isSuc;
  }

  /**
   * 清理过期未删除的文件
   *
   * @param dir     清理的目录
   * @param maxDays 清理x天前的过期文件
   */
  public static void deleteUnExpectFile(String dir, int maxDays)
  {
    File[] files = FileUtils.listFiles(dir);
    if (null != files && files.length != 0)
    {
      long currentDays = DateUtils.getCurrentDays();
      for (File tempFile : files)
      {
        long lastModified = tempFile.lastModified();
        long sw = currentDays - DateUtils.getDays(lastModified);
        if (sw > maxDays)
        {//x天以前更新，删除
          tempFile.delete();
        }
      }
    }
  }

  /**
   * 删最早的文件
   */
  public static boolean deleteEarliestFile(String path)
  {
    // Returns false for an empty or missing directory as well as for a failed delete.
    File file = findEarliestFile(path);
    if (null == file)
    {
      return false;
    }
    return file.delete();
  }

  /**
   * 条件删除最早的文件
   *
   * @param maxDays 删除x天前的过期文件
   */
  public static boolean deleteEarliestFile(String path, int maxDays)
  {
    File file = findEarliestFile(path);
    if (null == file)
    {
      return false;
    }
    long lastModified = file.lastModified();
    long currentDays = DateUtils.getCurrentDays();
    long sw = currentDays - DateUtils.getDays(lastModified);
    if (sw > maxDays)
    {//x天以前更新，删除
      return file.delete();
    }
    return false;
  }

  /**
   * 查找文件夹中最早修改的文件
   *
   * @param path    缓存文件夹
   */
  public static File findEarliestFile(String path)
  {
    File[] files = listFiles(path);
    if (null == files || files.length == 0)
    {
      return null;
    }
    File targetFile = files[0];
    for (File tempFile : files)
    {
      long lastModified = tempFile.lastModified();
      long lastModified2 = targetFile.lastModified();
      if (lastModified < lastModified2)
      {
        targetFile = tempFile;
      }
    }
    return targetFile;
  }

  /**
   * 文件是否今日写入
   */
  public static boolean isModifiedToday(String filePath)
  {
    File file = new File(filePath);
    if (!file.exists())
    {
      return false;
    }
    long lastModified = file.lastModified();
    long sw = DateUtils.getCurrentDays() - DateUtils.getDays(lastModified);
    return (sw == 0);
  }
}
