// Stands in for the GPU: an OpenGL ES 2.0 (libGDX GL20, and the GL10 the Android backend's renderer
// callbacks get) that draws nothing. Shaders compile and link, glGen*/glCreate* and locations
// give fresh positive ids, logs are empty, glGetError reports no error; everything else does nothing.
package standin.device;

import com.badlogic.gdx.graphics.GL20;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class StubGL implements GL20, javax.microedition.khronos.opengles.GL10 {
    /**
     * One counter serves every id and location, so values never repeat across kinds; a driver
     * numbers each kind on its own, and its locations start at 0 per program.
     */
    private int lastId;

    private void fill(int n, IntBuffer ids) {
        for (int i = 0; i < n; i++) ids.put(ids.position() + i, ++lastId);
    }

    // Compile and link status (and every other query) true; no active uniforms or attributes to
    // list, so ShaderProgram asks for each location by name.
    private void status(int pname, IntBuffer params) {
        params.put(params.position(), pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES ? 0 : 1);
    }

    public void glActiveTexture(int p0) {}
    public void glAlphaFunc(int p0, float p1) {}
    public void glAlphaFuncx(int p0, int p1) {}
    public void glAttachShader(int p0, int p1) {}
    public void glBindAttribLocation(int p0, int p1, String p2) {}
    public void glBindBuffer(int p0, int p1) {}
    public void glBindFramebuffer(int p0, int p1) {}
    public void glBindRenderbuffer(int p0, int p1) {}
    public void glBindTexture(int p0, int p1) {}
    public void glBlendColor(float p0, float p1, float p2, float p3) {}
    public void glBlendEquation(int p0) {}
    public void glBlendEquationSeparate(int p0, int p1) {}
    public void glBlendFunc(int p0, int p1) {}
    public void glBlendFuncSeparate(int p0, int p1, int p2, int p3) {}
    public void glBufferData(int p0, int p1, Buffer p2, int p3) {}
    public void glBufferSubData(int p0, int p1, int p2, Buffer p3) {}
    /**
     * Always complete, whatever is attached, so framebuffer setup never fails here.
     */
    public int glCheckFramebufferStatus(int target) { return GL20.GL_FRAMEBUFFER_COMPLETE; }
    public void glClear(int p0) {}
    public void glClearColor(float p0, float p1, float p2, float p3) {}
    public void glClearColorx(int p0, int p1, int p2, int p3) {}
    public void glClearDepthf(float p0) {}
    public void glClearDepthx(int p0) {}
    public void glClearStencil(int p0) {}
    public void glClientActiveTexture(int p0) {}
    public void glColor4f(float p0, float p1, float p2, float p3) {}
    public void glColor4x(int p0, int p1, int p2, int p3) {}
    public void glColorMask(boolean p0, boolean p1, boolean p2, boolean p3) {}
    public void glColorPointer(int p0, int p1, int p2, Buffer p3) {}
    public void glCompileShader(int p0) {}
    public void glCompressedTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, Buffer p7) {}
    public void glCompressedTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {}
    public void glCopyTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {}
    public void glCopyTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {}
    public int glCreateProgram() { return ++lastId; }
    public int glCreateShader(int type) { return ++lastId; }
    public void glCullFace(int p0) {}
    public void glDeleteBuffer(int p0) {}
    public void glDeleteBuffers(int p0, IntBuffer p1) {}
    public void glDeleteFramebuffer(int p0) {}
    public void glDeleteFramebuffers(int p0, IntBuffer p1) {}
    /**
     * Deletes do nothing, and no id is ever given out again, unlike a driver, which may reuse
     * freed names.
     */
    public void glDeleteProgram(int p0) {}
    public void glDeleteRenderbuffer(int p0) {}
    public void glDeleteRenderbuffers(int p0, IntBuffer p1) {}
    public void glDeleteShader(int p0) {}
    public void glDeleteTexture(int p0) {}
    public void glDeleteTextures(int p0, int[] p1, int p2) {}
    public void glDeleteTextures(int p0, IntBuffer p1) {}
    public void glDepthFunc(int p0) {}
    public void glDepthMask(boolean p0) {}
    public void glDepthRangef(float p0, float p1) {}
    public void glDepthRangex(int p0, int p1) {}
    public void glDetachShader(int p0, int p1) {}
    public void glDisable(int p0) {}
    public void glDisableClientState(int p0) {}
    public void glDisableVertexAttribArray(int p0) {}
    public void glDrawArrays(int p0, int p1, int p2) {}
    public void glDrawElements(int p0, int p1, int p2, int p3) {}
    public void glDrawElements(int p0, int p1, int p2, Buffer p3) {}
    public void glEnable(int p0) {}
    public void glEnableClientState(int p0) {}
    public void glEnableVertexAttribArray(int p0) {}
    public void glFinish() {}
    public void glFlush() {}
    public void glFogf(int p0, float p1) {}
    public void glFogfv(int p0, float[] p1, int p2) {}
    public void glFogfv(int p0, FloatBuffer p1) {}
    public void glFogx(int p0, int p1) {}
    public void glFogxv(int p0, int[] p1, int p2) {}
    public void glFogxv(int p0, IntBuffer p1) {}
    public void glFramebufferRenderbuffer(int p0, int p1, int p2, int p3) {}
    public void glFramebufferTexture2D(int p0, int p1, int p2, int p3, int p4) {}
    public void glFrontFace(int p0) {}
    public void glFrustumf(float p0, float p1, float p2, float p3, float p4, float p5) {}
    public void glFrustumx(int p0, int p1, int p2, int p3, int p4, int p5) {}
    public int glGenBuffer() { return ++lastId; }
    public void glGenBuffers(int n, IntBuffer ids) { fill(n, ids); }
    public int glGenFramebuffer() { return ++lastId; }
    public void glGenFramebuffers(int n, IntBuffer ids) { fill(n, ids); }
    public int glGenRenderbuffer() { return ++lastId; }
    public void glGenRenderbuffers(int n, IntBuffer ids) { fill(n, ids); }
    public int glGenTexture() { return ++lastId; }
    public void glGenTextures(int n, int[] ids, int offset) { for (int i = 0; i < n; i++) ids[offset + i] = ++lastId; }
    public void glGenTextures(int n, IntBuffer ids) { fill(n, ids); }
    public void glGenerateMipmap(int p0) {}
    /**
     * Gives an empty name and leaves size and type untouched, where real GL fills all three for a
     * valid index.
     */
    public String glGetActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) { return ""; }
    public String glGetActiveUniform(int program, int index, IntBuffer size, IntBuffer type) { return ""; }
    public void glGetAttachedShaders(int p0, int p1, Buffer p2, IntBuffer p3) {}
    /**
     * A new location on every call, even for the same name twice or a name the shader lacks, where
     * real GL repeats the location and gives -1 for an unknown name.
     */
    public int glGetAttribLocation(int program, String name) { return ++lastId; }
    public void glGetBooleanv(int p0, Buffer p1) {}
    public void glGetBufferParameteriv(int p0, int p1, IntBuffer p2) {}
    /**
     * Never reports an error, even after invalid arguments that real GL would reject.
     */
    public int glGetError() { return 0; }
    public void glGetFloatv(int p0, FloatBuffer p1) {}
    public void glGetFramebufferAttachmentParameteriv(int p0, int p1, int p2, IntBuffer p3) {}
    /**
     * Writes nothing, so the caller reads what its buffer already held, such as zeros in a fresh
     * one, where real GL fills in the queried value.
     */
    public void glGetIntegerv(int p0, int[] p1, int p2) {}
    public void glGetIntegerv(int p0, IntBuffer p1) {}
    public String glGetProgramInfoLog(int program) { return ""; }
    public void glGetProgramiv(int program, int pname, IntBuffer params) { status(pname, params); }
    public void glGetRenderbufferParameteriv(int p0, int p1, IntBuffer p2) {}
    public String glGetShaderInfoLog(int shader) { return ""; }
    public void glGetShaderPrecisionFormat(int p0, int p1, IntBuffer p2, IntBuffer p3) {}
    public void glGetShaderiv(int shader, int pname, IntBuffer params) { status(pname, params); }
    /**
     * Answers exactly 'OpenGL ES 2.0' with no vendor suffix, and 'StubGL' for vendor, renderer and
     * any other name except extensions.
     */
    public String glGetString(int name) {
        if (name == GL20.GL_VERSION) return "OpenGL ES 2.0";
        return name == GL20.GL_EXTENSIONS ? "" : "StubGL";
    }
    public void glGetTexParameterfv(int p0, int p1, FloatBuffer p2) {}
    public void glGetTexParameteriv(int p0, int p1, IntBuffer p2) {}
    public int glGetUniformLocation(int program, String name) { return ++lastId; }
    public void glGetUniformfv(int p0, int p1, FloatBuffer p2) {}
    public void glGetUniformiv(int p0, int p1, IntBuffer p2) {}
    public void glGetVertexAttribPointerv(int p0, int p1, Buffer p2) {}
    public void glGetVertexAttribfv(int p0, int p1, FloatBuffer p2) {}
    public void glGetVertexAttribiv(int p0, int p1, IntBuffer p2) {}
    public void glHint(int p0, int p1) {}
    /**
     * False even for ids handed out above, as no object is tracked.
     */
    public boolean glIsBuffer(int p0) { return false; }
    /**
     * False even after glEnable, which records nothing.
     */
    public boolean glIsEnabled(int p0) { return false; }
    public boolean glIsFramebuffer(int p0) { return false; }
    public boolean glIsProgram(int p0) { return false; }
    public boolean glIsRenderbuffer(int p0) { return false; }
    public boolean glIsShader(int p0) { return false; }
    public boolean glIsTexture(int p0) { return false; }
    public void glLightModelf(int p0, float p1) {}
    public void glLightModelfv(int p0, float[] p1, int p2) {}
    public void glLightModelfv(int p0, FloatBuffer p1) {}
    public void glLightModelx(int p0, int p1) {}
    public void glLightModelxv(int p0, int[] p1, int p2) {}
    public void glLightModelxv(int p0, IntBuffer p1) {}
    public void glLightf(int p0, int p1, float p2) {}
    public void glLightfv(int p0, int p1, float[] p2, int p3) {}
    public void glLightfv(int p0, int p1, FloatBuffer p2) {}
    public void glLightx(int p0, int p1, int p2) {}
    public void glLightxv(int p0, int p1, int[] p2, int p3) {}
    public void glLightxv(int p0, int p1, IntBuffer p2) {}
    public void glLineWidth(float p0) {}
    public void glLineWidthx(int p0) {}
    public void glLinkProgram(int p0) {}
    public void glLoadIdentity() {}
    public void glLoadMatrixf(float[] p0, int p1) {}
    public void glLoadMatrixf(FloatBuffer p0) {}
    public void glLoadMatrixx(int[] p0, int p1) {}
    public void glLoadMatrixx(IntBuffer p0) {}
    public void glLogicOp(int p0) {}
    public void glMaterialf(int p0, int p1, float p2) {}
    public void glMaterialfv(int p0, int p1, float[] p2, int p3) {}
    public void glMaterialfv(int p0, int p1, FloatBuffer p2) {}
    public void glMaterialx(int p0, int p1, int p2) {}
    public void glMaterialxv(int p0, int p1, int[] p2, int p3) {}
    public void glMaterialxv(int p0, int p1, IntBuffer p2) {}
    public void glMatrixMode(int p0) {}
    public void glMultMatrixf(float[] p0, int p1) {}
    public void glMultMatrixf(FloatBuffer p0) {}
    public void glMultMatrixx(int[] p0, int p1) {}
    public void glMultMatrixx(IntBuffer p0) {}
    public void glMultiTexCoord4f(int p0, float p1, float p2, float p3, float p4) {}
    public void glMultiTexCoord4x(int p0, int p1, int p2, int p3, int p4) {}
    public void glNormal3f(float p0, float p1, float p2) {}
    public void glNormal3x(int p0, int p1, int p2) {}
    public void glNormalPointer(int p0, int p1, Buffer p2) {}
    public void glOrthof(float p0, float p1, float p2, float p3, float p4, float p5) {}
    public void glOrthox(int p0, int p1, int p2, int p3, int p4, int p5) {}
    public void glPixelStorei(int p0, int p1) {}
    public void glPointSize(float p0) {}
    public void glPointSizex(int p0) {}
    public void glPolygonOffset(float p0, float p1) {}
    public void glPolygonOffsetx(int p0, int p1) {}
    public void glPopMatrix() {}
    public void glPushMatrix() {}
    /**
     * Leaves the pixel buffer untouched, so a screenshot reads whatever the buffer held.
     */
    public void glReadPixels(int p0, int p1, int p2, int p3, int p4, int p5, Buffer p6) {}
    public void glReleaseShaderCompiler() {}
    public void glRenderbufferStorage(int p0, int p1, int p2, int p3) {}
    public void glRotatef(float p0, float p1, float p2, float p3) {}
    public void glRotatex(int p0, int p1, int p2, int p3) {}
    public void glSampleCoverage(float p0, boolean p1) {}
    public void glSampleCoveragex(int p0, boolean p1) {}
    public void glScalef(float p0, float p1, float p2) {}
    public void glScalex(int p0, int p1, int p2) {}
    public void glScissor(int p0, int p1, int p2, int p3) {}
    public void glShadeModel(int p0) {}
    public void glShaderBinary(int p0, IntBuffer p1, int p2, Buffer p3, int p4) {}
    public void glShaderSource(int p0, String p1) {}
    public void glStencilFunc(int p0, int p1, int p2) {}
    public void glStencilFuncSeparate(int p0, int p1, int p2, int p3) {}
    public void glStencilMask(int p0) {}
    public void glStencilMaskSeparate(int p0, int p1) {}
    public void glStencilOp(int p0, int p1, int p2) {}
    public void glStencilOpSeparate(int p0, int p1, int p2, int p3) {}
    public void glTexCoordPointer(int p0, int p1, int p2, Buffer p3) {}
    public void glTexEnvf(int p0, int p1, float p2) {}
    public void glTexEnvfv(int p0, int p1, float[] p2, int p3) {}
    public void glTexEnvfv(int p0, int p1, FloatBuffer p2) {}
    public void glTexEnvx(int p0, int p1, int p2) {}
    public void glTexEnvxv(int p0, int p1, int[] p2, int p3) {}
    public void glTexEnvxv(int p0, int p1, IntBuffer p2) {}
    public void glTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {}
    public void glTexParameterf(int p0, int p1, float p2) {}
    public void glTexParameterfv(int p0, int p1, FloatBuffer p2) {}
    public void glTexParameteri(int p0, int p1, int p2) {}
    public void glTexParameteriv(int p0, int p1, IntBuffer p2) {}
    public void glTexParameterx(int p0, int p1, int p2) {}
    public void glTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {}
    public void glTranslatef(float p0, float p1, float p2) {}
    public void glTranslatex(int p0, int p1, int p2) {}
    public void glUniform1f(int p0, float p1) {}
    public void glUniform1fv(int p0, int p1, float[] p2, int p3) {}
    public void glUniform1fv(int p0, int p1, FloatBuffer p2) {}
    public void glUniform1i(int p0, int p1) {}
    public void glUniform1iv(int p0, int p1, int[] p2, int p3) {}
    public void glUniform1iv(int p0, int p1, IntBuffer p2) {}
    public void glUniform2f(int p0, float p1, float p2) {}
    public void glUniform2fv(int p0, int p1, float[] p2, int p3) {}
    public void glUniform2fv(int p0, int p1, FloatBuffer p2) {}
    public void glUniform2i(int p0, int p1, int p2) {}
    public void glUniform2iv(int p0, int p1, int[] p2, int p3) {}
    public void glUniform2iv(int p0, int p1, IntBuffer p2) {}
    public void glUniform3f(int p0, float p1, float p2, float p3) {}
    public void glUniform3fv(int p0, int p1, float[] p2, int p3) {}
    public void glUniform3fv(int p0, int p1, FloatBuffer p2) {}
    public void glUniform3i(int p0, int p1, int p2, int p3) {}
    public void glUniform3iv(int p0, int p1, int[] p2, int p3) {}
    public void glUniform3iv(int p0, int p1, IntBuffer p2) {}
    public void glUniform4f(int p0, float p1, float p2, float p3, float p4) {}
    public void glUniform4fv(int p0, int p1, float[] p2, int p3) {}
    public void glUniform4fv(int p0, int p1, FloatBuffer p2) {}
    public void glUniform4i(int p0, int p1, int p2, int p3, int p4) {}
    public void glUniform4iv(int p0, int p1, int[] p2, int p3) {}
    public void glUniform4iv(int p0, int p1, IntBuffer p2) {}
    public void glUniformMatrix2fv(int p0, int p1, boolean p2, float[] p3, int p4) {}
    public void glUniformMatrix2fv(int p0, int p1, boolean p2, FloatBuffer p3) {}
    public void glUniformMatrix3fv(int p0, int p1, boolean p2, float[] p3, int p4) {}
    public void glUniformMatrix3fv(int p0, int p1, boolean p2, FloatBuffer p3) {}
    public void glUniformMatrix4fv(int p0, int p1, boolean p2, float[] p3, int p4) {}
    public void glUniformMatrix4fv(int p0, int p1, boolean p2, FloatBuffer p3) {}
    public void glUseProgram(int p0) {}
    public void glValidateProgram(int p0) {}
    public void glVertexAttrib1f(int p0, float p1) {}
    public void glVertexAttrib1fv(int p0, FloatBuffer p1) {}
    public void glVertexAttrib2f(int p0, float p1, float p2) {}
    public void glVertexAttrib2fv(int p0, FloatBuffer p1) {}
    public void glVertexAttrib3f(int p0, float p1, float p2, float p3) {}
    public void glVertexAttrib3fv(int p0, FloatBuffer p1) {}
    public void glVertexAttrib4f(int p0, float p1, float p2, float p3, float p4) {}
    public void glVertexAttrib4fv(int p0, FloatBuffer p1) {}
    public void glVertexAttribPointer(int p0, int p1, int p2, boolean p3, int p4, int p5) {}
    public void glVertexAttribPointer(int p0, int p1, int p2, boolean p3, int p4, Buffer p5) {}
    public void glVertexPointer(int p0, int p1, int p2, Buffer p3) {}
    public void glViewport(int p0, int p1, int p2, int p3) {}
}
