/*
 * Stand-in for the outside native library "djpeglib" that
 * COM.ibm.netdiver.mm.image.JpegDecoder loads. It implements the two
 * native methods of that class and hands the decoding to libjpeg:
 *
 *   readHeader(InputStream is)  reads the JPEG header from is (through the
 *                               decoder's byte[] inbuf) and sets the int
 *                               fields width and height;
 *   readBody()                  decodes the picture into the decoder's
 *                               int[] pix (width * height, 0xAARRGGBB,
 *                               as the default ColorModel of
 *                               MemoryImageSource reads it).
 *
 * Between the two calls the decompressor lives in a native table; the
 * decoder's int field cinfo holds its slot number plus one. Failures
 * throw java.io.IOException.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <setjmp.h>
#include <pthread.h>
#include <jpeglib.h>
#include <jerror.h>

typedef struct {
	struct jpeg_error_mgr pub;
	jmp_buf jump;
} error_mgr;

typedef struct {
	struct jpeg_source_mgr pub;
	JNIEnv *env;
	jobject in;		/* global reference to the InputStream */
	jbyteArray inbuf;	/* global reference to the decoder's inbuf */
	jint bufsize;
	JOCTET *buffer;
	int java_error;		/* a Java exception is pending */
} source_mgr;

typedef struct {
	struct jpeg_decompress_struct cinfo;
	error_mgr err;
	source_mgr src;
} state;

static pthread_mutex_t table_lock = PTHREAD_MUTEX_INITIALIZER;
static state **table;
static int table_size;

static jmethodID read_method;

static const JOCTET fake_eoi[2] = { 0xFF, JPEG_EOI };

static void error_exit(j_common_ptr cinfo)
{
	error_mgr *err = (error_mgr *) cinfo->err;
	longjmp(err->jump, 1);
}

static void output_message(j_common_ptr cinfo)
{
	/* warnings are not printed */
}

static void init_source(j_decompress_ptr cinfo)
{
}

static boolean fill_input_buffer(j_decompress_ptr cinfo)
{
	source_mgr *src = (source_mgr *) cinfo->src;
	JNIEnv *env = src->env;
	jint n = (*env)->CallIntMethod(env, src->in, read_method, src->inbuf, 0, src->bufsize);
	if ((*env)->ExceptionCheck(env)) {
		src->java_error = 1;
		ERREXIT(cinfo, JERR_FILE_READ);
	}
	if (n <= 0) {
		/* end of the stream: insert an end-of-image marker */
		WARNMS(cinfo, JWRN_JPEG_EOF);
		src->pub.next_input_byte = fake_eoi;
		src->pub.bytes_in_buffer = 2;
		return TRUE;
	}
	(*env)->GetByteArrayRegion(env, src->inbuf, 0, n, (jbyte *) src->buffer);
	src->pub.next_input_byte = src->buffer;
	src->pub.bytes_in_buffer = n;
	return TRUE;
}

static void skip_input_data(j_decompress_ptr cinfo, long num_bytes)
{
	source_mgr *src = (source_mgr *) cinfo->src;
	while (num_bytes > (long) src->pub.bytes_in_buffer) {
		num_bytes -= (long) src->pub.bytes_in_buffer;
		fill_input_buffer(cinfo);
	}
	src->pub.next_input_byte += num_bytes;
	src->pub.bytes_in_buffer -= num_bytes;
}

static void term_source(j_decompress_ptr cinfo)
{
}

static void throw_io(JNIEnv *env, const char *message)
{
	if ((*env)->ExceptionCheck(env))
		return;
	jclass cls = (*env)->FindClass(env, "java/io/IOException");
	if (cls != NULL)
		(*env)->ThrowNew(env, cls, message);
}

static jfieldID field(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	return (*env)->GetFieldID(env, cls, name, sig);
}

static int put_state(state *s)
{
	int i;
	pthread_mutex_lock(&table_lock);
	for (i = 0; i < table_size && table[i] != NULL; i++)
		;
	if (i == table_size) {
		int size = table_size ? table_size * 2 : 8;
		state **t = realloc(table, size * sizeof(state *));
		if (t == NULL) {
			pthread_mutex_unlock(&table_lock);
			return -1;
		}
		memset(t + table_size, 0, (size - table_size) * sizeof(state *));
		table = t;
		table_size = size;
	}
	table[i] = s;
	pthread_mutex_unlock(&table_lock);
	return i;
}

static state *take_state(int i)
{
	state *s = NULL;
	pthread_mutex_lock(&table_lock);
	if (i >= 0 && i < table_size) {
		s = table[i];
		table[i] = NULL;
	}
	pthread_mutex_unlock(&table_lock);
	return s;
}

static void free_state(JNIEnv *env, state *s)
{
	jpeg_destroy_decompress(&s->cinfo);
	if (s->src.in != NULL)
		(*env)->DeleteGlobalRef(env, s->src.in);
	if (s->src.inbuf != NULL)
		(*env)->DeleteGlobalRef(env, s->src.inbuf);
	free(s->src.buffer);
	free(s);
}

static void fail(JNIEnv *env, state *s)
{
	char message[JMSG_LENGTH_MAX];
	int java_error = s->src.java_error;
	(*s->cinfo.err->format_message)((j_common_ptr) &s->cinfo, message);
	free_state(env, s);
	if (!java_error)
		throw_io(env, message);
}

JNIEXPORT void JNICALL
Java_COM_ibm_netdiver_mm_image_JpegDecoder_readHeader(JNIEnv *env, jobject self, jobject is)
{
	jbyteArray inbuf;
	state *s;
	int slot;

	if (read_method == NULL) {
		jclass cls = (*env)->FindClass(env, "java/io/InputStream");
		if (cls == NULL)
			return;
		read_method = (*env)->GetMethodID(env, cls, "read", "([BII)I");
		if (read_method == NULL)
			return;
	}
	inbuf = (jbyteArray) (*env)->GetObjectField(env, self, field(env, self, "inbuf", "[B"));
	if (is == NULL || inbuf == NULL) {
		throw_io(env, "no input");
		return;
	}

	s = calloc(1, sizeof(state));
	if (s == NULL) {
		throw_io(env, "out of memory");
		return;
	}
	s->cinfo.err = jpeg_std_error(&s->err.pub);
	s->err.pub.error_exit = error_exit;
	s->err.pub.output_message = output_message;
	jpeg_create_decompress(&s->cinfo);

	s->src.env = env;
	s->src.in = (*env)->NewGlobalRef(env, is);
	s->src.inbuf = (jbyteArray) (*env)->NewGlobalRef(env, inbuf);
	s->src.bufsize = (*env)->GetArrayLength(env, inbuf);
	s->src.buffer = malloc(s->src.bufsize);
	if (s->src.buffer == NULL) {
		free_state(env, s);
		throw_io(env, "out of memory");
		return;
	}
	s->src.pub.init_source = init_source;
	s->src.pub.fill_input_buffer = fill_input_buffer;
	s->src.pub.skip_input_data = skip_input_data;
	s->src.pub.resync_to_restart = jpeg_resync_to_restart;
	s->src.pub.term_source = term_source;
	s->src.pub.bytes_in_buffer = 0;
	s->src.pub.next_input_byte = NULL;
	s->cinfo.src = &s->src.pub;

	if (setjmp(s->err.jump)) {
		fail(env, s);
		return;
	}
	jpeg_read_header(&s->cinfo, TRUE);
	if (s->cinfo.jpeg_color_space == JCS_CMYK || s->cinfo.jpeg_color_space == JCS_YCCK)
		s->cinfo.out_color_space = JCS_CMYK;
	else
		s->cinfo.out_color_space = JCS_RGB;
	jpeg_calc_output_dimensions(&s->cinfo);

	slot = put_state(s);
	if (slot < 0) {
		free_state(env, s);
		throw_io(env, "out of memory");
		return;
	}
	(*env)->SetIntField(env, self, field(env, self, "width", "I"), (jint) s->cinfo.output_width);
	(*env)->SetIntField(env, self, field(env, self, "height", "I"), (jint) s->cinfo.output_height);
	(*env)->SetIntField(env, self, field(env, self, "cinfo", "I"), slot + 1);
}

JNIEXPORT void JNICALL
Java_COM_ibm_netdiver_mm_image_JpegDecoder_readBody(JNIEnv *env, jobject self)
{
	jfieldID cinfo_field = field(env, self, "cinfo", "I");
	state *s = take_state((*env)->GetIntField(env, self, cinfo_field) - 1);
	jintArray pix;
	jint * volatile row = NULL;
	JSAMPARRAY line;
	JDIMENSION width, x;
	int components;

	(*env)->SetIntField(env, self, cinfo_field, 0);
	if (s == NULL) {
		throw_io(env, "no header read");
		return;
	}
	s->src.env = env;
	pix = (jintArray) (*env)->GetObjectField(env, self, field(env, self, "pix", "[I"));
	if (pix == NULL || (*env)->GetArrayLength(env, pix)
			< (jsize) (s->cinfo.output_width * s->cinfo.output_height)) {
		free_state(env, s);
		throw_io(env, "no pixel array");
		return;
	}

	if (setjmp(s->err.jump)) {
		free(row);
		fail(env, s);
		return;
	}
	jpeg_start_decompress(&s->cinfo);
	width = s->cinfo.output_width;
	components = s->cinfo.output_components;
	row = malloc(width * sizeof(jint));
	line = (*s->cinfo.mem->alloc_sarray)((j_common_ptr) &s->cinfo, JPOOL_IMAGE,
					   width * components, 1);
	if (row == NULL)
		ERREXIT(&s->cinfo, JERR_OUT_OF_MEMORY);
	while (s->cinfo.output_scanline < s->cinfo.output_height) {
		JDIMENSION y = s->cinfo.output_scanline;
		JSAMPROW p = line[0];
		jpeg_read_scanlines(&s->cinfo, line, 1);
		for (x = 0; x < width; x++) {
			unsigned r, g, b;
			if (components == 4) {
				/* Adobe CMYK is stored inverted: the values are 255 - ink */
				unsigned c = p[0], m = p[1], yy = p[2], k = p[3];
				r = c * k / 255;
				g = m * k / 255;
				b = yy * k / 255;
			} else if (components == 3) {
				r = p[0]; g = p[1]; b = p[2];
			} else {
				r = g = b = p[0];
			}
			row[x] = (jint) (0xFF000000u | (r << 16) | (g << 8) | b);
			p += components;
		}
		(*env)->SetIntArrayRegion(env, pix, (jsize) (y * width), (jsize) width, row);
	}
	jpeg_finish_decompress(&s->cinfo);
	free(row);
	free_state(env, s);
}
