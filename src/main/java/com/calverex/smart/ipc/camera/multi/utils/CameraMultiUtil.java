/*
 * Maps cell numbers in a rows×cols grid from row-major to column-major order by building a
 * row-major matrix, transposing it and renumbering the cells column by column. positionTranspose
 * returns the mapping for one position, and list returns the whole table.
 */
package com.calverex.smart.ipc.camera.multi.utils;

public class CameraMultiUtil {

    public static int positionTranspose(int rowNum, int colNum, int position) {
        // Positions outside 0..rows×cols-1 give -1, which includes every position when either
        // dimension is 0.
        if (position < 0 || position >= rowNum * colNum) {
            return -1;
        }

        int[][] matrix = new int[rowNum][colNum];
        int[][] matrixTranspose = new int[colNum][rowNum];

        int temp = 0;
        for (int i = 0; i < rowNum; i++) {
            for (int j = 0; j < colNum; j++) {
                matrix[i][j] = temp++;
            }
        }

        // 矩阵转置
        for (int i = 0; i < rowNum; i++) {
            for (int j = 0; j < colNum; j++) {
                matrixTranspose[j][i] = matrix[i][j];
            }
        }

        int[] positionList = new int[rowNum * colNum];
        temp = 0;
        for (int i = 0; i < colNum; i++) {
            for (int j = 0; j < rowNum; j++) {
                // Stores, at each cell's row-major number, that cell's column-major number: in a
                // 2×3 grid position 1 (row 0, col 1) maps to 2, and position 3 (row 1, col 0) maps
                // to 1.
                positionList[matrixTranspose[i][j]] = temp++;
            }
        }

        return positionList[position];
    }



    /**
     * Same table without a position check; a 2×2 grid gives [0, 2, 1, 3], and negative dimensions
     * throw when the arrays are allocated.
     */
    public static int[] list(int rowNum, int colNum){
        int[][] matrix = new int[rowNum][colNum];
        int[][] matrixTranspose = new int[colNum][rowNum];

        int temp = 0;
        for (int i = 0; i < rowNum; i++) {
            for (int j = 0; j < colNum; j++) {
                matrix[i][j] = temp++;
            }
        }

        // 矩阵转置
        for (int i = 0; i < rowNum; i++) {
            for (int j = 0; j < colNum; j++) {
                matrixTranspose[j][i] = matrix[i][j];
            }
        }

        int[] positionList = new int[rowNum * colNum];
        temp = 0;
        for (int i = 0; i < colNum; i++) {
            for (int j = 0; j < rowNum; j++) {
                positionList[matrixTranspose[i][j]] = temp++;
            }
        }

        return positionList;
    }
}
