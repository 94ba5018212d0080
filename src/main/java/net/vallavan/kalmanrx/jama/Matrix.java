/*
 * Wraps Jama.Matrix so that every operation returns a new Matrix and leaves its operands
 * unchanged.
 */
package net.vallavan.kalmanrx.jama;

/**
 * A dense matrix of doubles for the Kalman filter: Jama's operations plus the general product
 * {@link #gemm}.
 */
public class Matrix {

	private final Jama.Matrix values;

	public Matrix(int rows, int columns) {
		this(new Jama.Matrix(rows, columns));
	}

	private Matrix(Jama.Matrix values) {
		this.values = values;
	}

	/** A rows x columns matrix with ones on the diagonal. */
	public static Matrix identity(int rows, int columns) {
		return new Matrix(Jama.Matrix.identity(rows, columns));
	}

	/** A rows x columns matrix with value on the diagonal. */
	public static Matrix identity(int rows, int columns, double value) {
		return new Matrix(Jama.Matrix.identity(rows, columns).timesEquals(value));
	}

	public Matrix times(Matrix other) {
		return new Matrix(values.times(other.values));
	}

	public Matrix transpose() {
		return new Matrix(values.transpose());
	}

	/** The solution X of this * X = right. */
	public Matrix solve(Matrix right) {
		// Jama solves square systems by LU and other shapes by least squares; a singular square
		// matrix throws.
		return new Matrix(values.solve(right.values));
	}

	/** alpha * this * b + beta * c. */
	public Matrix gemm(Matrix b, Matrix c, double alpha, double beta) {
		// Both the product and beta times c are new matrices, so scaling and adding in place leave
		// this, b and c untouched; with alpha 1 and beta 0 the result is this * b.
		return new Matrix(values.times(b.values).timesEquals(alpha).plusEquals(c.values.times(beta)));
	}
}
