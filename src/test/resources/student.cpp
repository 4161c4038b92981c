#include <iostream>
using namespace std;

int jumlah(int p, int q) {
	int r = p + q;
	return r;
}

int main() {
	int n, i;
	int total = 0;
	cin >> n;
	for (i = 0; i < n; i++) {
		if (i % 2 == 0) {
			total += i;
		}
	}
	switch (n) {
	case 1:
		total = jumlah(n, 2);
		break;
	default:
		total = total * 2;
		break;
	}
	cout << "total " << total << endl;
	return 0;
}
