package net.vallavan.kalmanrx.jkalman;

import net.vallavan.kalmanrx.jama.Matrix;

/**
 * JKalman is general implementation of Kalman Filter
 * <pre>{@code
 * // Predict-correct example
 *
 * JKalman kalman = new JKalman(2, 1);
 *
 * Matrix s = new Matrix(2, 1); // position, velocity
 * Matrix c = new Matrix(1, 1); // measurement
 *
 * // init F, H, Q, R from your system equations
 * kalman.setTransition_matrix(F);
 * kalman.setMeasurement_matrix(H);
 * kalman.setProcess_noise_cov(Q);
 * kalman.setMeasurement_noise_cov(R);
 * ...
 *
 * while (true) {
 *
 *     // time update (prediction)
 *     Matrix s_pre = kalman.Predict();
 *
 *     // ...
 *
 *     // measurement update (correction)
 *     c.set(0, 0, measurement);
 *     Matrix s_post = kalman.Correct(c);
 *     // ...
 * }
 * }</pre>
 */
public class JKalman
{
	int stateSize; // state vector dimensionality
	int measurementSize; // measurement vector dimensionality
	int controlSize; // control vector dimensionality

	Matrix statePre; // predicted state (x'(k)): x(k) = A * x(k - 1) + B * u(k)
	Matrix statePost; // corrected state (x(k)): x(k) = x'(k) + K(k) * (z(k) - H * x'(k))
	Matrix transitionMatrix; // state transition matrix (A)
	Matrix processNoiseCov; // process noise covariance matrix (Q): w(k - 1) ~ N(0, Q)
	Matrix measurementMatrix; // measurement matrix (H): z(k) = H * x(k) + v(k)
	Matrix measurementNoiseCov; // measurement noise covariance matrix (R): v(k) ~ N(0, R)
	Matrix errorCovPre; // priori error estimate covariance matrix (P'(k)): P'(k) = A * P(k - 1) * A^T + Q
	Matrix errorCovPost; // posteriori error estimate covariance matrix (P(k))
	Matrix gain; // Kalman gain matrix (K(k))
	Matrix controlMatrix; // control matrix (B), optional
	Matrix errorCovProduct; // temp matrix
	Matrix measurementErrorProduct; // temp matrix
	Matrix innovationCov; // temp matrix
	Matrix solvedGain; // temp transposed gain
	Matrix innovation; // temp innovation value vector

	/**
	 * Create JKalman instance with the specified dimensionality.
	 *
	 * @param state_Size       The state dimensionality.
	 * @param measurement_size The measurement dimensionality.
	 * @param control_size     The control vector dimensionality.
	 */
	public JKalman(int state_Size, int measurement_size, int control_size) throws IllegalArgumentException
	{
		// Only state and measurement sizes must be positive; any control size is accepted and
		// mapped below.
		if (state_Size <= 0 || measurement_size <= 0)
			throw new IllegalArgumentException("Kalman filter: Illegal dimensions.");

		// A negative control size means "same as the state size", and zero means no control input.
		// For example, new JKalman(4, 2, -1) gets a 4x4 B.
		int ccontrolSize = control_size < 0 ? state_Size : control_size;

		stateSize = state_Size;
		measurementSize = measurement_size;
		controlSize = ccontrolSize;

		// x(k) = x'(k) = {0}
		statePre = new Matrix(stateSize, 1);
		statePost = new Matrix(stateSize, 1);

		// A = I
		transitionMatrix = Matrix.identity(stateSize, stateSize);

		// Q = I * 0.001
		processNoiseCov = Matrix.identity(stateSize, stateSize, 0.001);

		// H = I
		measurementMatrix = Matrix.identity(measurementSize, stateSize);

		// R = I * 0.1
		measurementNoiseCov = Matrix.identity(measurementSize, measurementSize, 0.1);

		// P'(k) = {0}
		errorCovPre = new Matrix(stateSize, stateSize);

		// P(k) = I
		errorCovPost = Matrix.identity(stateSize, stateSize);

		// K(k) = {0}
		gain = new Matrix(stateSize, measurementSize);

		// B = null | {0}
		if (controlSize > 0)
			controlMatrix = new Matrix(stateSize, controlSize);
		else
			controlMatrix = null;

		// Predict and Correct replace these with their results, so the sizes here only matter
		// before the first call. With 2 states and 1 measurement they are 2x2, 1x2, 1x1, 1x2 and
		// 1x1.
		errorCovProduct = new Matrix(stateSize, stateSize);
		measurementErrorProduct = new Matrix(measurementSize, stateSize);
		innovationCov = new Matrix(measurementSize, measurementSize);
		solvedGain = new Matrix(measurementSize, stateSize);
		innovation = new Matrix(measurementSize, 1);
	}

	/**
	 * Create simple JKalman instance with the specified dimensionality.
	 *
	 * @param state_Size       The state dimensionality.
	 * @param measurement_size The measurement dimensionality.
	 */
	public JKalman(int state_Size, int measurement_size) throws IllegalArgumentException
	{
		// Control size 0 leaves B null, and Predict then never adds a control term.
		this(state_Size, measurement_size, 0);
	}

	/**
	 * Computes a predicted state (optional step 1).
	 *
	 * @param control_Matrix The control matrix.
	 * @return The predicted state.
	 */
	public Matrix Predict(Matrix control_Matrix)
	{
		// x'(k) = A * x(k - 1)
		statePre = transitionMatrix.times(statePost);

		// x'(k) += B * u(k)
		if (control_Matrix != null && controlSize > 0)
			statePre = controlMatrix.gemm(control_Matrix, statePre, 1.0, 1.0);

		// P'(k) = A * P(k - 1) * A^T + Q
		errorCovProduct = transitionMatrix.times(errorCovPost);

		// Both x'(k) and P'(k) are built from the post values, which only Correct or the setters
		// change. Repeated Predict calls without Correct therefore give the same result instead of
		// stepping further ahead.
		errorCovPre = errorCovProduct.gemm(transitionMatrix.transpose(), processNoiseCov, 1.0, 1.0);

		// This is the same object held in statePre, which Correct reads next; changing it changes
		// the next correction.
		return statePre;
	}

	/**
	 * Computes predicted state.
	 *
	 * @return The predicted state.
	 */
	public Matrix Predict()
	{
		// A null control vector skips the B * u(k) term even when B is set.
		return Predict(null);
	}

	/**
	 * Computes a corrected state from a measurement.
	 *
	 * @param measurement The measured value.
	 * @return The corrected state.
	 */
	public Matrix Correct(Matrix measurement)
	{

		// Kalman Gain matrix, K(k): K(k) = P'(k) * H^T * (H * P'(k) * H^T + R)^-1
		// temp1 = H * P'(k)
		measurementErrorProduct = measurementMatrix.times(errorCovPre);

		// temp2 = H * P'(k) * H^T + R
		innovationCov = measurementErrorProduct.gemm(measurementMatrix.transpose(), measurementNoiseCov, 1.0, 1.0);

		// temp3 = temp2^-1 * H * P'(k) = (H * P'(k) * H^T + R)^-1 * H * P'(k)
		solvedGain = innovationCov.solve(measurementErrorProduct);

		// K(k)
		gain = solvedGain.transpose();

		// x(k) = x'(k) + K(k) * (z(k) - H * x'(k))
		innovation = measurementMatrix.gemm(statePre, measurement, -1.0, 1.0);

		// With one state, P'(k) = 1, H = 1 and R = 0.1, the gain is 1 / 1.1 ≈ 0.909, so x'(k) = 0
		// and z(k) = 1 give x(k) ≈ 0.909. Without a prior Predict, P'(k) is still the zero matrix,
		// so the gain is zero and the measurement has no effect.
		statePost = gain.gemm(innovation, statePre, 1.0, 1.0);

		// P(k) = P'(k) - K(k) * H * P'(k)
		errorCovPost = gain.gemm(measurementErrorProduct, errorCovPre, -1.0, 1.0);

		// This is the same object held in statePost, which the next Predict starts from.
		return statePost;
	}

	/**
	 * This is null when the filter was built with control size 0.
	 */
	public Matrix getControl_matrix()
	{
		return controlMatrix;
	}

	public Matrix getError_cov_post()
	{
		return errorCovPost;
	}

	public Matrix getError_cov_pre()
	{
		return errorCovPre;
	}

	public Matrix getGain()
	{
		return gain;
	}

	public Matrix getMeasurement_matrix()
	{
		return measurementMatrix;
	}

	public Matrix getMeasurement_noise_cov()
	{
		return measurementNoiseCov;
	}

	public Matrix getProcess_noise_cov()
	{
		return processNoiseCov;
	}

	public Matrix getState_post()
	{
		return statePost;
	}

	public Matrix getState_pre()
	{
		return statePre;
	}

	public Matrix getTransition_matrix()
	{
		return transitionMatrix;
	}

	/**
	 * This does not change controlSize, and Predict applies B only when controlSize > 0, so a B
	 * set on a filter built with control size 0 is never used.
	 */
	public void setControl_matrix(Matrix control_matrix)
	{
		controlMatrix = control_matrix;
	}

	/**
	 * This sets the starting uncertainty P(k - 1) for the next Predict; the default is I.
	 */
	public void setError_cov_post(Matrix error_cov_post)
	{
		errorCovPost = error_cov_post;
	}

	public void setError_cov_pre(Matrix error_cov_pre)
	{
		errorCovPre = error_cov_pre;
	}

	public void setGain(Matrix _gain)
	{
		gain = _gain;
	}

	/**
	 * The matrix is stored as given. It has to be measurementSize x stateSize for H * x'(k) and H
	 * * P'(k) to line up.
	 */
	public void setMeasurement_matrix(Matrix measurement_matrix)
	{
		measurementMatrix = measurement_matrix;
	}

	public void setMeasurement_noise_cov(Matrix measurement_noise_cov)
	{
		measurementNoiseCov = measurement_noise_cov;
	}

	public void setProcess_noise_cov(Matrix process_noise_cov)
	{
		processNoiseCov = process_noise_cov;
	}

	/**
	 * The next Predict starts from this state.
	 */
	public void setState_post(Matrix state_post)
	{
		statePost = state_post;
	}

	public void setState_pre(Matrix state_pre)
	{
		statePre = state_pre;
	}

	/**
	 * The matrix is stored as given. It has to be stateSize x stateSize for A * x(k - 1) and A * P
	 * * A^T to line up.
	 */
	public void setTransition_matrix(Matrix transitionMatrix)
	{
		this.transitionMatrix = transitionMatrix;
	}
}
